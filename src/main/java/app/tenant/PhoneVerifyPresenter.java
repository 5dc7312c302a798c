/*
 * Registers a mobile number on the tenant's msg-phone resource in two steps on a PagingView.
 * sendPhoneCaptcha requests a phone captcha with operateType "MSG_PHONE", and bindPhoneMessage
 * submits the number with that captcha. The view callbacks match PhoneBindPresenter's: onClear on
 * start, onRefresh on each outcome, loadMore after the captcha is sent and resetPaging after a
 * successful submit. Errors show their message, and business errors go to onItemRemoved.
 */
package app.tenant;

import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import tenantview.PagingView;

import android.net.Uri;

import io.reactivex.disposables.Disposable;

public class PhoneVerifyPresenter extends ViewContainer<PagingView> {
    public PhoneVerifyPresenter(PagingView view, BaseActivity activity) {
        super(view, activity);
    }

    public void bindPhoneMessage(String phone, String captcha) {
        // A PATCH to the msg-phone resource with no body; both values are URL-encoded into the
        // query string.
        ApiClient.getInstance().patch("https://api.example/api/platform/tenant/msg-phone" + "?mobilePhone=" + Uri.encode(phone) + "&captcha=" + Uri.encode(captcha))
                .subscribe(new HttpObserver(presenter) {
                    @Override
                    protected void onStart(Disposable d) {
                        getView().onClear();
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        // onRefresh runs before resetPaging, as in PhoneBindPresenter.bindPhone.
                        getView().onRefresh();
                        getView().resetPaging();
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

    public void sendPhoneCaptcha(String phone){
        // Same captcha resource and parameter names as PhoneBindPresenter.sendBindPhoneCaptcha.
        // The fixed operateType value "MSG_PHONE" is the only difference in the request.
        ApiClient.getInstance().getWithParams(
                "https://api.example/api/captcha/phone/user",
                new String[]{
                        "mobilePhone",
                        "operateType"
                },
                new String[] {
                        phone,"MSG_PHONE"
                }).subscribe(new HttpObserver(presenter) {
            @Override
            protected void onStart(Disposable d) {
                getView().onClear();
            }

            @Override
            protected void handleSuccess(ApiResponse response) {
                // loadMore precedes onRefresh here, while bindPhoneMessage's success calls
                // onRefresh first.
                getView().loadMore();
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
