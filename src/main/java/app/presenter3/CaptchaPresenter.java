/*
 * Requests an SMS captcha for a phone number from one of two server endpoints and hands the result
 * to an AccountBindingView. Both methods build name and value arrays that getWithParams pairs by
 * index, then subscribe an HttpObserver that drives the view the same way. The start hook calls
 * onClear, and each of the success, transport-error and business-error paths calls onRefresh once,
 * so every onClear is matched. On success the response data, cast to String, goes to showCaptcha.
 */
package app.presenter3;

import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;

import io.reactivex.disposables.Disposable;

import app.view.AccountBindingView;

public class CaptchaPresenter extends ViewContainer<AccountBindingView> {

    public CaptchaPresenter(AccountBindingView accountBindingView, BaseActivity activity) {
        super(accountBindingView, activity);
    }

    public void sendLoginCaptcha(String mobilePhone) {
        String url = "https://server.example/api/captcha/phone";
        // The two arrays are parallel: index 0 holds the phone number and index 1 the fixed
        // operate type, so both must keep the same length and order.
        String[] names = {"mobilePhone", "operateType"};
        String[] values = {mobilePhone, "LOGIN"};
        ApiClient.getInstance().getWithParams(url, names, values).subscribe(new HttpObserver(presenter) {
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

            @Override
            protected void onStart(Disposable d) {
                getView().onClear();
            }

            @Override
            protected void handleSuccess(ApiResponse response) {
                // The cast assumes the server returns the captcha payload as a string; showCaptcha
                // runs before onRefresh closes the progress.
                getView().showCaptcha((String) response.getData());
                getView().onRefresh();
            }
        });
    }

    public void sendInviteCaptcha(String mobilePhone) {
        String url = "https://server.example/api/captcha/invite/user";
        // Unlike the login request, only the phone number is sent, with no operate type.
        String[] names = {"mobilePhone"};
        String[] values = {mobilePhone};
        ApiClient.getInstance().getWithParams(url, names, values).subscribe(new HttpObserver(presenter) {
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

            @Override
            protected void onStart(Disposable d) {
                getView().onClear();
            }

            @Override
            protected void handleSuccess(ApiResponse response) {
                getView().showCaptcha((String) response.getData());
                getView().onRefresh();
            }
        });
    }
}
