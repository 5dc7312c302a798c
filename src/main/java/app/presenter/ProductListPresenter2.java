/*
 * Fetches one page of products from the server, filtered by keyword and product type with
 * enableFlag always sent as true, and saves each returned product into the local store through
 * ProductDao before updating the view. The append flag chooses between two result paths: appended
 * results go to showProducts, while a fresh load goes to showPagedProducts with the server's total
 * count. The silent flag only decides whether the view is cleared when the request starts. Every
 * completion path, whether success, business error or transport error, calls onRefresh first and
 * then hands the outcome to the view.
 */
package app.presenter;

import app.db2.ProductDao;
import app.view.ProductListView;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.http.RequestParams;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.product.bean.Product;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class ProductListPresenter2 extends ViewContainer<ProductListView> {

    public ProductListPresenter2(ProductListView view, BaseActivity activity) {
        super(view, activity);
    }

    /**
     * pageIndex and pageSize are sent as decimal strings; kw and productTypeId are placed in the
     * value array as given.
     */
    public void loadProducts(int pageIndex, int pageSize, String kw, String productTypeId, boolean silent, boolean append) {
        // The Lcyg-Query-Count header is "0" when appending and "1" for a fresh load; only the
        // fresh-load branch reads the total from the response.
        String flag = append ? "0" : "1";
        ApiClient.getInstanceWithHeaders(RequestParams.singleParam("Lcyg-Query-Count", flag)).getWithParams("https://api.example/api/tenant/products/wm",
                new String[]{"pageIndex", "pageSize", "kw", "productTypeId", "enableFlag"},
                new String[]{pageIndex + "", pageSize + "", kw, productTypeId, true + ""})
                .subscribe(new HttpObserver(presenter) {

                    @Override
                    protected void onStart(Disposable d) {
                        // Only a visible fresh load clears the view at start; a silent refresh or
                        // an appended page keeps the current items shown until results arrive.
                        if (!silent && !append) {
                            getView().onClear();
                        }
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        List<Product> products = JsonUtils.toList(response.getData(), Product.class);
                        // Products are merged and saved one at a time, and all of them are stored
                        // before the view hears about any.
                        for (Product product : products) {
                            ProductDao.create().mergeAndSave(product);
                        }

                        getView().onRefresh();
                        if (append) {
                            getView().showProducts(products);
                        } else {
                            // The total is wrapped in a StockSummary as its record count, so the
                            // view gets the full count together with the first page.
                            StockSummary pageInfo = new StockSummary();
                            pageInfo.setRecordCount(response.getTotal());
                            getView().showPagedProducts(products, pageInfo);
                        }
                    }

                    @Override
                    protected void handleBusinessError(ApiResponse response) {
                        getView().onRefresh();
                        // On a business-level error the whole response is passed to the view's
                        // onItemAdded.
                        getView().onItemAdded(response);
                    }

                    @Override
                    protected void handleError(ApiError e) {
                        getView().onRefresh();
                        // On a request failure only the error message text reaches the view,
                        // through onTitleChanged.
                        getView().onTitleChanged(e.getMsg());
                    }
                });
    }
}
