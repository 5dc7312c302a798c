/*
 * Logs a tenant in with phone, captcha, captcha id and password, and drives an AuthView through
 * the request's lifecycle. onStart clears the view. Both failure paths call onRefresh and then
 * report the failure. On success, the server time is stored, and the login identity is reconciled
 * with ConfigPrefs by comparing the saved openId with the returned one. onRefresh and
 * onLoginSuccess then fire even when the response carries no data.
 */
package app.presenter.login;

import android.text.TextUtils;

import com.alibaba.fastjson2.JSONObject;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.utils.ConfigPrefs;
import com.albefen.lcyg.czb.core.utils.DeviceUtils;
import com.albefen.lcyg.czb.core.utils.JsonUtils;

import io.reactivex.disposables.Disposable;

import java.util.Objects;

import view.AuthView;

/**
 * 验证码登录 Presenter
 */
public class CaptchaLoginPresenter extends ViewContainer<AuthView> {

    public CaptchaLoginPresenter(AuthView view, BaseActivity activityLifecycleProvider) {
        super(view, activityLifecycleProvider);
    }

    /**
     * The password is forwarded exactly as passed in. The device field is the device id prefixed
     * with "A@".
     */
    public void login(String mobilePhone, String captcha, String captchaId, String password) {
        ApiClient.getInstance().postWithParams("https://server.example/api/tenant/client/captcha/login",
                new String[]{"mobilePhone", "captcha", "captchaId", "password", "device"},
                new String[]{mobilePhone, captcha, captchaId, password, "A@" + DeviceUtils.getDeviceId()})
                .subscribe(new HttpObserver(presenter) {
                    @Override
                    protected void handleBusinessError(ApiResponse apiResponse) {
                        // A business error passes the whole ApiResponse to onItemRemoved.
                        // handleError receives an ApiError, and only its message reaches the view.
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
                        ConfigPrefs.putValue("lastAdminLoginTime", apiResponse.getSysTime());
                        JSONObject result = JsonUtils.toJSONObject(apiResponse.getData());
                        if (result != null) {
                            String savedOpenId = ConfigPrefs.getString("openId");
                            String openId = JsonUtils.getString(result, "openId");
                            // A null or empty saved openId counts as a first login. The
                            // deviceCode, openId and userName are written on top of the existing
                            // prefs.
                            if (TextUtils.isEmpty(savedOpenId)) {
                                ConfigPrefs.putValue("deviceCode", JsonUtils.getString(result, "deviceCode"));
                                ConfigPrefs.putValue("openId", openId);
                                ConfigPrefs.putValue("userName", mobilePhone);
                            } else if (!Objects.equals(savedOpenId, openId)) {
                                // 账号变更：清空本地配置后重新写入
                                ConfigPrefs.clear();
                                // After clear, these fixed defaults and the privacy flag are
                                // written back, followed by the new identity. If the saved openId
                                // matches the returned one, neither branch runs and only
                                // lastAdminLoginTime changes. A missing openId in the response,
                                // with one saved, also takes this branch.
                                ConfigPrefs.putValue("versionCode", 267);
                                ConfigPrefs.putValue("requestUrl", "https://server.example/api/");
                                ConfigPrefs.putValue("deviceCode", JsonUtils.getString(result, "deviceCode"));
                                ConfigPrefs.putValue("openId", openId);
                                ConfigPrefs.putValue("userName", mobilePhone);
                                ConfigPrefs.putValue("isAgreePrivacy", Boolean.TRUE);
                            }
                        }
                        getView().onRefresh();
                        getView().onLoginSuccess();
                    }
                });
    }
}
