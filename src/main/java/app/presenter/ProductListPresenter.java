/*
 * Loads one page of products from the products/dg endpoint, caches each one into ProductDao and
 * then hands the page to a ProductListView. Two flags shape the call: silent and append decide
 * whether the view is cleared when the request starts, and append also decides whether the page
 * replaces the list with a record count or is added to it. Failures send the message to
 * onTitleChanged, and business errors go to onItemAdded.
 */
package app.presenter;

import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.http.RequestParams;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.product.bean.Product;
import app.db2.ProductDao;
import io.reactivex.disposables.Disposable;
import view.ProductListView;

import java.util.List;

public class ProductListPresenter extends ViewContainer<ProductListView> {

    public ProductListPresenter(ProductListView view, BaseActivity activity) {
        super(view, activity);
    }

    /**
     * Example: loadProducts(2, 20, "t1", true, false, true) sends header value "0" with query
     * pageIndex=2, pageSize=20, productTypeId=t1, enableFlag=true. It skips onClear and ends in
     * appendProducts. With append false, the header is "1" and the view gets showProducts.
     */
    public void loadProducts(int pageIndex, int pageSize, String productTypeId, boolean enableFlag,
                             boolean silent, boolean append) {
        // the total record count is only requested when not appending a page
        ApiClient.getInstanceWithHeaders(
                        RequestParams.singleParam(
                                "Lcyg-Query-Count", append ? "0" : "1"))
                .getWithParams("https://api.example/api/tenant/products/dg",
                        new String[]{"pageIndex", "pageSize", "productTypeId", "enableFlag"},
                        new String[]{String.valueOf(pageIndex), String.valueOf(pageSize),
                                productTypeId, String.valueOf(enableFlag)})
                .subscribe(new HttpObserver(presenter) {
                    @Override
                    protected void handleError(ApiError e) {
                        getView().onRefresh();
                        getView().onTitleChanged(e.getMsg());
                    }

                    @Override
                    protected void handleBusinessError(ApiResponse response) {
                        getView().onRefresh();
                        getView().onItemAdded(response);
                    }

                    @Override
                    protected void onStart(Disposable d) {
                        // The view is cleared only for a visible first load; a silent refresh or
                        // an appended page keeps what is already shown.
                        if (!silent && !append) {
                            getView().onClear();
                        }
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        List<Product> products = JsonUtils.toList(response.getData(), Product.class);
                        // Every product is merged into the local store before the view is
                        // notified, so anything the view reads back from ProductDao already
                        // includes this page.
                        for (Product p : products) {
                            ProductDao.create().mergeAndSave(p);
                        }
                        getView().onRefresh();
                        if (append) {
                            getView().appendProducts(products);
                        } else {
                            // The response total is read only on this branch, which matches the
                            // count header that is sent only when not appending.
                            StockSummary summary = new StockSummary();
                            summary.setRecordCount(response.getTotal());
                            getView().showProducts(products, summary);
                        }
                    }
                });
    }
}
