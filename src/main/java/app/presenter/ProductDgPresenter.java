/*
 * Sends a product to the tenant products/dg endpoint as a JSON PATCH body and reports the outcome
 * to a ProductDgView. The single method subscribes an HttpObserver whose four overrides each drive
 * the view: onStart clears it, and every completion path calls onRefresh before its own callback.
 */
package app.presenter;

import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.product.bean.Product;
import io.reactivex.disposables.Disposable;
import view.ProductDgView;

public class ProductDgPresenter extends ViewContainer<ProductDgView> {

    public ProductDgPresenter(ProductDgView view, BaseActivity activity) {
        super(view, activity);
    }

    /**
     * Nothing is written to a local DAO here. On success, onDgSaved receives the same Product
     * instance the caller passed, unchanged by the response.
     */
    public void saveDgProduct(Product product) {
        ApiClient.getInstance()
                .patchWithBody("https://api.example/api/tenant/products/dg", JsonUtils.toJsonString(product))
                .subscribe(new HttpObserver(presenter) {
                    @Override
                    protected void handleError(ApiError e) {
                        getView().onRefresh();
                        getView().onMessage(e.getMsg());
                    }

                    @Override
                    protected void handleBusinessError(ApiResponse response) {
                        // A business-level failure passes the whole ApiResponse to onItemRemoved
                        // rather than a message string.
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
                        getView().onDgSaved(product);
                    }
                });
    }
}
