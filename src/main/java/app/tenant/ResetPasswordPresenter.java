/*
 * Sends the password-reset requests for the current user: asking for a phone captcha, checking
 * that captcha, checking a password, and submitting the new password. Each method fires one
 * request through the shared ApiClient and reports back only through the TenantStatusView
 * callbacks. These methods store nothing between calls, and nothing here enforces calling them in
 * any order. Every observer clears the view with onClear when the request starts and calls
 * onRefresh in every terminal branch. It then passes transport errors to onMessage and business
 * failures to onItemRemoved.
 */
package app.tenant;

import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.utils.CryptoUtils;
import io.reactivex.disposables.Disposable;
import tenantview.TenantStatusView;

/**
 * 重置密码
 *
 */
public class ResetPasswordPresenter extends ViewContainer<TenantStatusView> {

    public ResetPasswordPresenter(TenantStatusView iView, BaseActivity activity) {
        super(iView, activity);
    }

    /**
     * 校验重置密码验证码
     *
     * @param captcha 验证码
     */
    public void validateResetCaptcha(String captcha) {
        // The captcha is concatenated straight into the query string with operateType fixed to
        // RESET. On success the view only gets onRefresh followed by hideWaiting, and no response
        // data is passed on.
        ApiClient.getInstance().get("https://server.example/api/captcha/validation/user?operateType=RESET&captcha=" + captcha).subscribe(new HttpObserver(presenter) {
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
                getView().onRefresh();
                getView().hideWaiting();
            }
        });
    }

    /**
     * 重置密码
     *
     * @param password   新密码
     * @param captcha    验证码
     * @param operateType 'RESET' - 重置密码
     */
    public void resetPassword(String password, String captcha, String operateType) {
        // Sent as a DELETE whose query carries operateType, the captcha and the output of
        // CryptoUtils.encrypt for the password. operateType is passed through unchanged, and the
        // doc names RESET as the expected value.
        ApiClient.getInstance().delete("https://server.example/api/platform/tenant/reset?operateType=" + operateType + "&captcha=" + captcha + "&password=" + CryptoUtils.encrypt(password)).subscribe(new HttpObserver(presenter) {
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
                getView().onRefresh();
                getView().showSaved();
            }
        });
    }

    /**
     * 校验密码
     *
     * @param password {@link String} 需校验的密码
     */
    public void checkPassword(String password) {
        // Unlike the other calls here, the parameter goes through getWithParams as a matching
        // name/value array pair, with the password encrypted first.
        ApiClient.getInstance().getWithParams("https://server.example/api/platform/tenant/val-password", new String[]{"password"}, new String[]{CryptoUtils.encrypt(password)}).subscribe(new HttpObserver(presenter) {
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
                // clearState runs before onRefresh here, the reverse of the order used in the
                // other success branches of this class.
                getView().clearState();
                getView().onRefresh();
            }
        });
    }

    /**
     * 发送重置密码验证码
     */
    public void sendResetCaptcha() {
        // No input is needed; the whole request is fixed, with operateType RESET in the URL.
        ApiClient.getInstance().get("https://server.example/api/captcha/phone/user?operateType=RESET").subscribe(new HttpObserver(presenter) {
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
                // showWaiting is the counterpart of the hideWaiting call made when
                // validateResetCaptcha succeeds.
                getView().showWaiting();
                getView().onRefresh();
            }
        });
    }
}
