/*
 * Carries out the steps for deleting the tenant against a ResultView. sendDeleteCaptcha requests a
 * phone captcha for the delete operation, validateDeleteCaptcha checks it, validatePassword checks
 * the password, and deleteTenant sends the password and captcha together. Each step is a separate
 * request. The presenter stores nothing between steps and does not enforce their order, so the
 * caller passes the captcha again to deleteTenant. Every request clears the view on start and
 * calls onRefresh on each outcome. The success handlers call different view methods:
 * showLoadingState, hideLoadingState, clearResults and showEmpty.
 */
package app.tenant;

import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.utils.CryptoUtils;
import tenantview.ResultView;

import io.reactivex.disposables.Disposable;

public class TenantDeletePresenter extends ViewContainer<ResultView> {

    public TenantDeletePresenter(ResultView view, BaseActivity activity) {
        super(view, activity);
    }

    //验证用户输入的验证码是否正确
    public void validateDeleteCaptcha(String captcha){
        // operateType is fixed to "delete", the same value sendDeleteCaptcha uses, and the captcha
        // is appended to the query string as given.
        ApiClient.getInstance().get("https://api.example/api/captcha/validation/user"+"?operateType="+ "delete"+"&captcha="+captcha)
                .subscribe(new HttpObserver(presenter) {
                    @Override
                    protected void onStart(Disposable d) {
                        getView().onClear();
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        getView().onRefresh();
                        // A valid captcha calls hideLoadingState, the counterpart of the
                        // showLoadingState call made after the captcha was sent.
                        getView().hideLoadingState();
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

    public void deleteTenant(String password,String captcha){
        // A DELETE with no body: the password goes through CryptoUtils.encrypt and is placed in
        // the query string with the captcha. Neither value is URL-encoded here.
        ApiClient.getInstance().delete("https://api.example/api/platform/tenant/delete" + "?password=" + CryptoUtils.encrypt(password) + "&captcha=" + captcha)
                .subscribe(new HttpObserver(presenter) {
                    @Override
                    protected void onStart(Disposable d) {
                        getView().onClear();
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        getView().onRefresh();
                        // After a successful delete, the view is told to show its empty state.
                        getView().showEmpty();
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

    public void validatePassword(String password) {
        // The password goes through CryptoUtils.encrypt before it is sent as the only GET
        // parameter.
        ApiClient.getInstance().getWithParams(
                "https://api.example/api/platform/tenant/val-password", new String[]{"password"},
                new String[]{CryptoUtils.encrypt(password)}).subscribe(new HttpObserver(presenter) {
                    @Override
                    protected void onStart(Disposable d) {
                        getView().onClear();
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        // clearResults is called before onRefresh, unlike deleteTenant and
                        // validateDeleteCaptcha, which call onRefresh first.
                        getView().clearResults();
                        getView().onRefresh();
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

    public void sendDeleteCaptcha(String phone){
        // The phone number and the fixed operateType "delete" are concatenated into the query
        // string directly rather than through getWithParams.
        ApiClient.getInstance().get("https://api.example/api/captcha/phone/user"+"?mobilePhone="+phone+"&operateType="+"delete")
                .subscribe(new HttpObserver(presenter) {
                    @Override
                    protected void onStart(Disposable d) {
                        getView().onClear();
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        // showLoadingState comes before onRefresh once the captcha has been sent.
                        getView().showLoadingState();
                        getView().onRefresh();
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
