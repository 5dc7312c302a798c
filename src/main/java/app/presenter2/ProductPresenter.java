/*
 * Fetches pages of products (with enableFlag sent as true) and the product type list from the
 * tenant API. Every received record is stored in the local database through ProductDao or
 * ProductTypeDao, and the same list is then handed to a ProductView. Both requests call onRefresh
 * on every outcome before reporting. The product request routes failures to onItemAdded and
 * onTitleChanged, while the type request uses onItemRemoved and onMessage.
 */
package app.presenter2;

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
import com.albefen.lcyg.czb.product.bean.ProductType;
import app.db2.ProductDao;
import app.db2.ProductTypeDao;
import io.reactivex.disposables.Disposable;
import productview.ProductView;

import java.util.List;

public class ProductPresenter extends ViewContainer<ProductView> {

    public ProductPresenter(ProductView view, BaseActivity activity) {
        super(view, activity);
    }

    /**
     * Page 1 sends Lcyg-Query-Stat "1" and goes to showSzPage with statistics; page 2 and up send
     * "0" and go to showSzList. A page below 1 sends "0" yet still goes to showSzPage. keywords,
     * inventoryCount and productTypeId are passed through as given.
     */
    public void loadProducts(int page, int limit, String keywords, String inventoryCount, String productTypeId, boolean refreshable) {
        ApiClient.getInstanceWithHeaders(RequestParams.toMap(new String[]{"Lcyg-Query-Stat"}, new String[]{page != 1 ? "0" : "1"})).getWithParams(
                "https://api.example/api/tenant/products",
                new String[]{"pageIndex", "pageSize", "kw", "inventoryCount", "productTypeId", "enableFlag"},
                new String[]{String.valueOf(page), String.valueOf(limit), keywords, inventoryCount, productTypeId, String.valueOf(true)}
        ).subscribe(new HttpObserver(presenter) {
            @Override
            protected void onStart(Disposable disposable) {
                // Only a first-page load that is not a refresh clears the view; later pages and
                // refreshes leave the current rows in place while loading.
                if (!refreshable && page == 1) {
                    getView().onClear();
                }
            }

            @Override
            protected void handleSuccess(ApiResponse response) {
                List<Product> products = JsonUtils.toList(response.getData(), Product.class);
                for (Product product : products) {
                    // Each product is saved locally before the view receives the list, so the
                    // stored copy is already updated when showSzPage or showSzList runs;
                    // ProductDao.create() is called once per product.
                    ProductDao.create().mergeAndSave(product);
                }
                StockSummary statistics = response.getStatistics();
                getView().onRefresh();
                if (page > 1) {
                    getView().showSzList(products);
                } else {
                    getView().showSzPage(products, statistics);
                }
            }

            @Override
            protected void handleBusinessError(ApiResponse response) {
                getView().onRefresh();
                // Server-reported failures go to onItemAdded; transport errors only pass their
                // message to onTitleChanged.
                getView().onItemAdded(response);
            }

            @Override
            protected void handleError(ApiError error) {
                getView().onRefresh();
                getView().onTitleChanged(error.getMsg());
            }
        });
    }

    public void loadProductTypes(boolean refreshable) {
        // Requests only page 1 with a page size of 30 and never asks for further pages;
        // refreshable only decides whether the view is cleared at start.
        ApiClient.getInstance().getWithParams("https://api.example/api/tenant/product-types", new String[]{"pageIndex", "pageSize"}, new String[]{String.valueOf(1), String.valueOf(30)}).subscribe(new HttpObserver(presenter) {

            @Override
            protected void onStart(Disposable disposable) {
                if (!refreshable) {
                    getView().onClear();
                }
            }

            @Override
            protected void handleSuccess(ApiResponse response) {
                List<ProductType> productTypes = JsonUtils.toList(response.getData(), ProductType.class);
                for (ProductType productType : productTypes) {
                    ProductTypeDao.create().mergeAndSave(productType);
                }
                getView().onRefresh();
                getView().showProductTypes(productTypes);
            }

            @Override
            protected void handleBusinessError(ApiResponse response) {
                getView().onRefresh();
                getView().onItemRemoved(response);
            }

            @Override
            protected void handleError(ApiError error) {
                getView().onRefresh();
                getView().onMessage(error.getMsg());
            }

        });
    }
}
