/*
 * Performs username/password login for a tenant account and drives an AuthView through the
 * request. onStart clears the view. Errors refresh the view and then report, either the full
 * response or the ApiError message. On success, the server time is recorded, and the returned
 * openId is compared with the saved one to decide whether local prefs are kept, filled in or wiped
 * and rebuilt. The view is then refreshed and told of login success.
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
import com.albefen.lcyg.czb.core.utils.CryptoUtils;
import com.albefen.lcyg.czb.core.utils.DeviceUtils;
import com.albefen.lcyg.czb.core.utils.JsonUtils;

import io.reactivex.disposables.Disposable;

import java.util.Objects;

import view.AuthView;

/**
 * 账号密码登录 Presenter
 */
public class PasswordLoginPresenter extends ViewContainer<AuthView> {

    public PasswordLoginPresenter(AuthView view, BaseActivity activityLifecycleProvider) {
        super(view, activityLifecycleProvider);
    }

    public void login(String username, String password) {
        // The password is encrypted with CryptoUtils before sending. The device field is "A@"
        // followed by the device id.
        ApiClient.getInstance().postWithParams("https://server.example/api/tenant/client/login",
                new String[]{"username", "password", "device"},
                new String[]{username, CryptoUtils.encrypt(password), "A@" + DeviceUtils.getDeviceId()})
                .subscribe(new HttpObserver(presenter) {
                    @Override
                    protected void handleBusinessError(ApiResponse apiResponse) {
                        getView().onRefresh();
                        // Business errors forward the whole ApiResponse to onItemRemoved, whereas
                        // transport-level ApiError only surfaces its message.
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
                        // This is written before the data is parsed, so it is stored even if the
                        // response carries no data object.
                        ConfigPrefs.putValue("lastAdminLoginTime", apiResponse.getSysTime());
                        JSONObject result = JsonUtils.toJSONObject(apiResponse.getData());
                        if (result != null) {
                            String savedOpenId = ConfigPrefs.getString("openId");
                            String openId = JsonUtils.getString(result, "openId");
                            // A null or empty saved openId is treated as a first login. The
                            // identity keys are added without clearing anything else.
                            if (TextUtils.isEmpty(savedOpenId)) {
                                ConfigPrefs.putValue("deviceCode", JsonUtils.getString(result, "deviceCode"));
                                ConfigPrefs.putValue("openId", openId);
                                ConfigPrefs.putValue("userName", username);
                            } else if (!Objects.equals(savedOpenId, openId)) {
                                // 账号变更：清空本地配置后重新写入
                                ConfigPrefs.clear();
                                // After clear, the fixed defaults and the privacy flag are
                                // restored, then the new identity is written. When the openIds are
                                // equal, neither branch runs. A returned null openId with a saved
                                // one still counts as a change.
                                ConfigPrefs.putValue("versionCode", 267);
                                ConfigPrefs.putValue("requestUrl", "https://server.example/api/");
                                ConfigPrefs.putValue("deviceCode", JsonUtils.getString(result, "deviceCode"));
                                ConfigPrefs.putValue("openId", openId);
                                ConfigPrefs.putValue("userName", username);
                                ConfigPrefs.putValue("isAgreePrivacy", Boolean.TRUE);
                            }
                        }
                        // onRefresh and onLoginSuccess run whether or not the data object was
                        // present.
                        getView().onRefresh();
                        getView().onLoginSuccess();
                    }
                });
    }
}
