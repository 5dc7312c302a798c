/*
 * Sends two requests to the order-close resource, each with the password first passed through
 * CryptoUtils.encrypt. closeOrder sends a DELETE with the month under the parameter name id.
 * closeOrderByMonth sends a POST with the month under closedMonth. Both clear the LoadingView on
 * start and, on success, call onRefresh and then hideLoading. Errors and business errors are
 * handled the same way in both methods.
 */
package app.tenant;

import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.utils.CryptoUtils;
import tenantview.LoadingView;

import io.reactivex.disposables.Disposable;

public class OrderClosePresenter extends ViewContainer<LoadingView> {

    public OrderClosePresenter(LoadingView view, BaseActivity activity) {
        super(view, activity);
    }

    public void closeOrder(String password, String month){
        // Only the password is transformed before sending; the month string is sent unchanged as
        // id.
        ApiClient.getInstance().deleteWithParams(
                "https://api.example/api/tenant/order-close",
                new String[]{"password","id"},
                new String[]{CryptoUtils.encrypt(password),month}).subscribe(new HttpObserver() {
            @Override
            protected void onStart(Disposable d) {
                getView().onClear();
            }

            @Override
            protected void handleSuccess(ApiResponse data) {
                getView().onRefresh();
                getView().hideLoading();
            }

            @Override
            protected void handleError(ApiError error) {
                getView().onRefresh();
                getView().onMessage(error.getMsg());
            }

            @Override
            protected void handleBusinessError(ApiResponse response) {
                getView().onRefresh();
                getView().onItemRemoved(response);
            }
        });
    }

    public void closeOrderByMonth(String password, String month){
        // Same resource and password handling as closeOrder, but as a POST with the month under
        // closedMonth.
        ApiClient.getInstance().postWithParams(
                "https://api.example/api/tenant/order-close",
                new String[]{"password","closedMonth"},
                new String[]{CryptoUtils.encrypt(password),month}).subscribe(new HttpObserver() {
            @Override
            protected void onStart(Disposable d) {
                getView().onClear();
            }

            @Override
            protected void handleSuccess(ApiResponse data) {
                // Success calls onRefresh before hideLoading, mirroring closeOrder.
                getView().onRefresh();
                getView().hideLoading();
            }

            @Override
            protected void handleError(ApiError error) {
                getView().onRefresh();
                getView().onMessage(error.getMsg());
            }

            @Override
            protected void handleBusinessError(ApiResponse response) {
                getView().onRefresh();
                getView().onItemRemoved(response);
            }
        });
    }
}
