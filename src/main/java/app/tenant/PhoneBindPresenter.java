/*
 * Binds a mobile number to the tenant in two steps on a PagingView. sendBindPhoneCaptcha requests
 * a phone captcha with operateType "bind", and bindPhone then submits the number with that
 * captcha. Both requests clear the view on start and call onRefresh on each outcome. A successful
 * captcha request calls loadMore, and a successful binding calls resetPaging. Errors show their
 * message, and business errors pass the response to onItemRemoved.
 */
package app.tenant;

import android.net.Uri;

import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import tenantview.PagingView;

import io.reactivex.disposables.Disposable;

public class PhoneBindPresenter extends ViewContainer<PagingView> {
    public PhoneBindPresenter(PagingView view, BaseActivity activity) {
        super(view, activity);
    }

    public void bindPhone(String phone, String captcha) {
        // A PATCH with no body: both the number and the captcha are URL-encoded into the query
        // string.
        ApiClient.getInstance().patch("https://api.example/api/platform/tenant/binding-phone" + "?mobilePhone=" + Uri.encode(phone) + "&captcha=" + Uri.encode(captcha))
                .subscribe(new HttpObserver(presenter) {
                    @Override
                    protected void onStart(Disposable d) {
                        getView().onClear();
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        // onRefresh runs before resetPaging here; the captcha success handler
                        // below calls its view method first.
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

    public void sendBindPhoneCaptcha(String phone){
        // Same captcha resource and parameter names as PhoneVerifyPresenter.sendPhoneCaptcha. The
        // only difference in the request is the fixed operateType value, "bind" here.
        ApiClient.getInstance().getWithParams(
                "https://api.example/api/captcha/phone/user",
                new String[]{
                        "mobilePhone",
                        "operateType"
                },
                new String[] {
                        phone,"bind"
                }).subscribe(new HttpObserver(presenter) {
            @Override
            protected void onStart(Disposable d) {
                getView().onClear();
            }

            @Override
            protected void handleSuccess(ApiResponse response) {
                // loadMore is called before onRefresh, the reverse of the order in bindPhone's
                // success handler.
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
