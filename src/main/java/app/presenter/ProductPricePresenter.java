/*
 * Saves product pricing through two PATCH endpoints, price and wm-price, sending the
 * ProductPricing as JSON and reporting to a ProductPriceView. Both methods share the usual
 * observer shape: they clear the view on start and call onRefresh on every completion. They differ
 * in what counts as a success worth reporting.
 */
package app.presenter;

import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.product.bean.ProductPricing;
import io.reactivex.disposables.Disposable;
import view.ProductPriceView;

public class ProductPricePresenter extends ViewContainer<ProductPriceView> {

    public ProductPricePresenter(ProductPriceView view, BaseActivity activity) {
        super(view, activity);
    }

    /**
     * Any successful response is reported with onPriceSaved, which receives the caller's pricing
     * object, not data from the response.
     */
    public void saveProductPrice(ProductPricing pricing) {
        ApiClient.getInstance()
                .patchWithBody("https://api.example/api/tenant/products/price", JsonUtils.toJsonString(pricing))
                .subscribe(new HttpObserver(presenter) {
                    @Override
                    protected void handleError(ApiError e) {
                        getView().onRefresh();
                        getView().onMessage(e.getMsg());
                    }

                    // Business errors pass the raw response to onItemRemoved in both methods.
                    @Override
                    protected void handleBusinessError(ApiResponse response) {
                        getView().onRefresh();
                        getView().onItemRemoved(response);
                    }

                    @Override
                    protected void onStart(Disposable d) {
                        getView().onClear();
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        getView().onRefresh();
                        getView().onPriceSaved(pricing);
                    }
                });
    }

    /**
     * Unlike saveProductPrice, a successful response alone is not enough here; the data field must
     * read as the integer 1.
     */
    public void saveWmProductPrice(ProductPricing pricing) {
        ApiClient.getInstance()
                .patchWithBody("https://api.example/api/tenant/products/wm-price", JsonUtils.toJsonString(pricing))
                .subscribe(new HttpObserver(presenter) {
                    @Override
                    protected void handleError(ApiError e) {
                        getView().onRefresh();
                        getView().onMessage(e.getMsg());
                    }

                    @Override
                    protected void handleBusinessError(ApiResponse response) {
                        getView().onRefresh();
                        getView().onItemRemoved(response);
                    }

                    @Override
                    protected void onStart(Disposable d) {
                        getView().onClear();
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        getView().onRefresh();
                        // Example: data 1 triggers onPriceSaved, while data 0 ends with onRefresh
                        // and no further callback. Data that is not an integer string makes
                        // Integer.parseInt throw NumberFormatException, and null data fails on
                        // toString.
                        if (Integer.parseInt(response.getData().toString()) == 1) {
                            getView().onPriceSaved(pricing);
                        }
                    }
                });
    }
}
