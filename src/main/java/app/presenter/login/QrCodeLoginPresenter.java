/*
 * Completes a QR-code login by posting the scanned ticket to the server and driving a QRLoginView
 * through the request. onStart clears the view. Both error paths refresh the view and then report
 * the failure. Success only refreshes the view and signals onQrLoginSuccess, storing nothing
 * locally.
 */
package app.presenter.login;

import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;

import io.reactivex.disposables.Disposable;

import app.view.QRLoginView;

/**
 * 二维码登录 Presenter
 */
public class QrCodeLoginPresenter extends ViewContainer<QRLoginView> {

    public QrCodeLoginPresenter(QRLoginView view, BaseActivity activityLifecycleProvider) {
        super(view, activityLifecycleProvider);
    }

    public void loginWithTicket(String ticket) {
        // The ticket is appended to the URL's query string as given. The POST carries no body
        // parameters.
        ApiClient.getInstance().post("https://server.example/api/tenant/qrcode/login?ticket=" + ticket)
                .subscribe(new HttpObserver(presenter) {
                    @Override
                    protected void handleBusinessError(ApiResponse apiResponse) {
                        getView().onRefresh();
                        // Business errors pass the full response to onItemRemoved. handleError
                        // shows only the ApiError message.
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
                        // Unlike the password and captcha logins, no openId, device code or server
                        // time is written to ConfigPrefs here.
                        getView().onRefresh();
                        getView().onQrLoginSuccess();
                    }
                });
    }
}
