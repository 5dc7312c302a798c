/*
 * Loads one inventory check order by id and passes it to an OrderDetailView. The request asks for
 * product items through the Lcyg-Request-Items header, and the view is cleared when the request
 * starts. Each outcome first calls onRefresh and then hands over one of three things: the parsed
 * InventoryCheckOrder, the failed ApiResponse (to onItemRemoved) or the transport error message
 * (to onMessage).
 */
package app.presenter2;

import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.http.RequestParams;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import app.inventory.InventoryCheckOrder;
import io.reactivex.disposables.Disposable;
import productview.OrderDetailView;

public class InventoryPresenter extends ViewContainer<OrderDetailView> {

    public InventoryPresenter(OrderDetailView view, BaseActivity activity) {
        super(view, activity);
    }

    public void loadInventories(String inventoryId) {
        // Each call starts a new request; because onStart always calls onClear, the view is
        // cleared before every load, not only the first.
        ApiClient.getInstanceWithHeaders(RequestParams.singleParam("Lcyg-Request-Items", "product"))
                .getWithId("https://api.example/api/tenant/inventories", inventoryId)
                .subscribe(new HttpObserver(presenter) {
                    @Override
                    protected void onStart(Disposable disposable) {
                        getView().onClear();
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        InventoryCheckOrder inventoryCheckOrder = JsonUtils.toBean(response.getData(), InventoryCheckOrder.class);
                        getView().onRefresh();
                        getView().showOrderDetail(inventoryCheckOrder);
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
