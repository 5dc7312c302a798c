/*
 * Runs a two-step email binding against a ProgressView. sendEmailCaptcha asks the server for an
 * email captcha, and bindEmail then submits the address with that captcha. Both requests clear the
 * view on start and call onRefresh on every outcome. On success the captcha request calls
 * showProgress and the binding calls hideProgress. Errors are shown through onMessage with the
 * error's message, and business errors pass the whole response to onItemRemoved.
 */
package app.tenant;

import android.net.Uri;

import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import tenantview.ProgressView;

import io.reactivex.disposables.Disposable;

public class EmailBindPresenter extends ViewContainer<ProgressView> {
    public EmailBindPresenter(ProgressView view, BaseActivity activity) {
        super(view, activity);
    }

    public void bindEmail(String email, String captcha) {
        // A PATCH with no body: the email is URL-encoded into the query string and the captcha is
        // appended as given.
        ApiClient.getInstance().patch("https://api.example/api/platform/tenant/binding-email" + "?email=" + Uri.encode(email) + "&captcha=" + captcha)
                .subscribe(new HttpObserver(presenter) {
                    @Override
                    protected void onStart(Disposable d) {
                        getView().onClear();
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        getView().onRefresh();
                        getView().hideProgress();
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

    public void sendEmailCaptcha(String email){
        // Sends the email as the only query parameter; the name array and the value array list
        // their entries in matching order.
        ApiClient.getInstance().getWithParams(
                "https://api.example/api/captcha/email/user",
                new String[]{
                        "email"
                },
                new String[] {
                        email
                }).subscribe(new HttpObserver(presenter) {
                    @Override
                    protected void onStart(Disposable d) {
                        getView().onClear();
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        // Here a successful call ends with showProgress, while a successful
                        // bindEmail calls hideProgress. A view that runs both steps therefore sees
                        // the two calls in that order.
                        getView().showProgress();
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
