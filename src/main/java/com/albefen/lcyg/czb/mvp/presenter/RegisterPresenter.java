/*
 * Runs the registration screen's three server calls and reports each result to RegisterView. Every
 * call subscribes a RegisterObserver, which calls reload() when the request starts. On either kind
 * of failure it calls onDataLoaded() and then showMessage with the error text. Each success
 * handler also calls onDataLoaded() once, before passing its result on. The code request yields a
 * token that the caller holds and later passes into register as its token argument, while
 * loadReferrers stands apart from the other two.
 */
package com.albefen.lcyg.czb.mvp.presenter;

import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.utils.CryptoUtils;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.mvp.view.RegisterView;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Registers a new user: the phone code for registration, the referrers to choose from, and the
 * registration itself. Every request shows progress while it runs.
 */
public class RegisterPresenter extends ViewContainer<RegisterView> {

    public RegisterPresenter(RegisterView view, BaseActivity activity) {
        super(view, activity);
    }

    /**
     * The response data is the code's token, sent back with the registration.
     */
    public void requestVerifyCode(String phone) {
        // Query names and values pair up by position: mobilePhone gets the phone and operateType
        // is always REGISTER.
        ApiClient.getInstance().getWithParams("https://server.example/api/captcha/phone",
                        new String[]{"mobilePhone", "operateType"}, new String[]{phone, "REGISTER"})
                .subscribe(new RegisterObserver() {
                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        getView().onDataLoaded();
                        // Progress is cleared first, so the view has already ended its wait when
                        // it receives the token.
                        getView().onVerifyCodeSent((String) response.getData());
                    }
                });
    }

    /**
     * The response data is the list of referrer names; an empty list leaves the choice closed.
     */
    public void loadReferrers() {
        ApiClient.getInstance().get("https://server.example/api/platform/tenant/referrers")
                .subscribe(new RegisterObserver() {
                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        getView().onDataLoaded();
                        // The data is parsed as a list of strings, so an empty array never reaches
                        // onReferralItemsLoaded; the view gets onReferralEmpty instead.
                        List<String> names = JsonUtils.toList(response.getData(), String.class);
                        if (names.isEmpty()) {
                            getView().onReferralEmpty();
                        } else {
                            getView().onReferralItemsLoaded(names.toArray(new String[0]));
                        }
                    }
                });
    }

    /**
     * The password goes through CryptoUtils.encrypt, as it does at login.
     */
    public void register(String username, String phone, String password, String verifyCode, String token,
                         String referrer, int source) {
        // The seven names and values pair by index, so a new field must go into both arrays at the
        // same place. The token goes out as captchaId and verifyCode as captcha, and source is
        // sent as its decimal string, e.g. 2 becomes "2".
        ApiClient.getInstance().postWithParams("https://server.example/api/tenant/client/register",
                        new String[]{"username", "mobilePhone", "password", "captcha", "captchaId", "referrer", "source"},
                        new String[]{username, phone, CryptoUtils.encrypt(password), verifyCode, token, referrer,
                                String.valueOf(source)})
                .subscribe(new RegisterObserver() {
                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        getView().onDataLoaded();
                        getView().onRegisterSuccess();
                    }
                });
    }

    /**
     * A non-static inner class, so each instance reaches the enclosing presenter's view and
     * presenter field; subclasses only supply handleSuccess.
     */
    private abstract class RegisterObserver extends HttpObserver {
        RegisterObserver() {
            super(presenter);
        }

        @Override
        protected void onStart(Disposable disposable) {
            // Start-of-request signal to the view, paired with the onDataLoaded call in whichever
            // handler ends the request.
            getView().reload();
        }

        @Override
        protected void handleError(ApiError error) {
            // Both failure paths clear progress before showing text: transport errors use
            // ApiError.getMsg, server rejections the response's own message.
            getView().onDataLoaded();
            getView().showMessage(error.getMsg());
        }

        @Override
        protected void handleBusinessError(ApiResponse response) {
            getView().onDataLoaded();
            getView().showMessage(response.getMessage());
        }
    }
}
