/*
 * Runs the two-step password reset against the server for a ResetView. sendCaptcha requests a
 * phone captcha for the RESET_PW operation. resetPassword then sends that captcha in the query
 * string, the username encrypted with a fixed key and the password encrypted with CryptoUtils.
 * Each request clears the view on start. Each failure refreshes the view and then reports, through
 * onItemRemoved for business errors or onMessage for ApiError.
 */
package app.presenter.login;

import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.utils.CryptoUtils;
import com.albefen.lcyg.czb.core.utils.PasswordCrypto;

import io.reactivex.disposables.Disposable;

import view.ResetView;

/**
 * 重置密码 Presenter
 */
public class PasswordResetPresenter extends ViewContainer<ResetView> {

    public PasswordResetPresenter(ResetView view, BaseActivity activityLifecycleProvider) {
        super(view, activityLifecycleProvider);
    }

    public void sendCaptcha(String mobilePhone) {
        // This is a GET request, with the phone number and operation type sent as parameters.
        ApiClient.getInstance().getWithParams("https://server.example/api/captcha/phone",
                new String[]{"mobilePhone", "operateType"},
                new String[]{mobilePhone, "RESET_PW"})
                .subscribe(new HttpObserver(presenter) {
                    @Override
                    protected void handleBusinessError(ApiResponse apiResponse) {
                        getView().onRefresh();
                        getView().onItemRemoved(apiResponse);
                    }

                    @Override
                    protected void onStart(Disposable disposable) {
                        getView().onClear();
                    }

                    @Override
                    protected void handleError(ApiError error) {
                        getView().onRefresh();
                        getView().onMessage(error.getMsg());
                    }

                    @Override
                    protected void handleSuccess(ApiResponse apiResponse) {
                        getView().onRefresh();
                        // On success, the view is refreshed first and then told the captcha was
                        // sent, so it can move to the reset step.
                        getView().onCaptchaSent();
                    }
                });
    }

    public void resetPassword(String captcha, String username, String password) {
        // The captcha goes into the URL itself while the credentials go in the PATCH parameters.
        // The username and password are encrypted by two different helpers.
        ApiClient.getInstance().patchWithParams("https://server.example/api/platform/tenant/reset-password?captcha=" + captcha,
                new String[]{"username", "password"},
                new String[]{PasswordCrypto.encryptWithKey(username, "YOUR_KEY"), CryptoUtils.encrypt(password)})
                .subscribe(new HttpObserver(presenter) {
                    @Override
                    protected void handleBusinessError(ApiResponse apiResponse) {
                        getView().onRefresh();
                        getView().onItemRemoved(apiResponse);
                    }

                    @Override
                    protected void onStart(Disposable disposable) {
                        getView().onClear();
                    }

                    @Override
                    protected void handleError(ApiError error) {
                        getView().onRefresh();
                        getView().onMessage(error.getMsg());
                    }

                    @Override
                    protected void handleSuccess(ApiResponse apiResponse) {
                        // Here the success callback fires before onRefresh, the reverse of the
                        // order used in sendCaptcha and in the error handlers.
                        getView().onResetSuccess();
                        getView().onRefresh();
                    }
                });
    }
}
