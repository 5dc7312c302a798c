/*
 * Handles switching between linked tenants: logging in by captcha, password or tenant id, listing
 * and unlinking linked tenants, and uploading shifts with a one-off token. The three login calls
 * restore AppConfig.token from AppConfig.savedToken when their request starts. They give the raw
 * response JSON to showJsonResult, leaving what to do with it to the view. uploadShifts reads
 * AppConfig.token when it is called and clears it on every outcome, so the token must be set
 * beforehand and is spent after one attempt.
 */
package app.tenant;

import com.alibaba.fastjson2.JSONObject;
import com.albefen.lcyg.czb.common.bean.TenantInfo;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.http.RequestParams;
import com.albefen.lcyg.czb.core.utils.CryptoUtils;
import com.albefen.lcyg.czb.core.utils.DeviceUtils;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.shift.bean.Shift;
import io.reactivex.disposables.Disposable;
import config.AppConfig;
import tenantview.TenantManageView;
import app.dao.TenantInfoDao;

import java.util.ArrayList;
import java.util.List;

/**
 * 平台登录
 *
 */
public class TenantSwitchPresenter extends ViewContainer<TenantManageView> {

    public TenantSwitchPresenter(TenantManageView iView, BaseActivity activity) {
        super(iView, activity);
    }

    /**
     * 手机号码验证码登录
     *
     * @param captcha    验证码
     * @param mobilePhone 手机号码
     */
    public void loginByCaptcha(String mobilePhone, String captcha, String captchaId) {
        // Parameters go as name/value arrays in matching order. The device value is the device id
        // behind a fixed "A@" prefix, the same format that switchTenant and loginByPassword use.
        ApiClient.getInstance().postWithParams("https://server.example/api/tenant/client/switch/captcha/login", new String[]{"mobilePhone", "captcha", "captchaId", "device"}, new String[]{mobilePhone, captcha, captchaId, "A@" + DeviceUtils.getDeviceId()}).subscribe(new HttpObserver(presenter) {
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
                // Sets the global AppConfig.token back to savedToken as soon as the request
                // starts, whatever the outcome turns out to be.
                AppConfig.token = AppConfig.savedToken;
                getView().onClear();
            }

            @Override
            protected void handleSuccess(ApiResponse response) {
                JSONObject json = JsonUtils.toJSONObject(response.getData());
                getView().onRefresh();
                getView().showJsonResult(json);
            }
        });
    }

    /**
     * 取消关联租户
     *
     * @param postTenantId 需取消的租户id
     */
    public void deleteTenantGroup(String postTenantId) {
        // Built with the no-argument HttpObserver, and its error branch reads error.getMessage()
        // rather than getMsg(). On success the view gets showNoData; the list is not reloaded
        // here.
        ApiClient.getInstance().deleteWithParams("https://server.example/api/tenant/group", new String[]{"postTenantId"}, new String[]{postTenantId}).subscribe(new HttpObserver() {
            @Override
            protected void handleError(ApiError error) {
                getView().onRefresh();
                getView().onMessage(error.getMessage());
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
                getView().showNoData();
            }
        });
    }

    /**
     * 关联租户列表
     *
     * @param silently 是否静默加载
     */
    public void loadTenantList(boolean silently) {
        // silently only decides whether onClear is called at the start; onRefresh still runs on
        // every outcome.
        ApiClient.getInstance().get("https://server.example/api/tenant/group").subscribe(new HttpObserver() {
            @Override
            protected void handleError(ApiError error) {
                getView().onRefresh();
                getView().onMessage(error.getMessage());
            }

            @Override
            protected void handleBusinessError(ApiResponse response) {
                getView().onRefresh();
                getView().onItemRemoved(response);
            }

            @Override
            protected void onStart(Disposable d) {
                if (!silently) getView().onClear();
            }

            @Override
            protected void handleSuccess(ApiResponse response) {
                getView().onRefresh();
                List<TenantInfo> list = JsonUtils.toList(response.getData(), TenantInfo.class);
                // A null list becomes an empty one, so the local tenant can still be inserted.
                if (list == null) list = new ArrayList<>();
                // 插入当前租户数据
                list.add(0, TenantInfoDao.create().findFirst());
                getView().showSzPage(list, null);
            }
        });
    }

    /**
     * Posts the shifts as a JSON body with AppConfig.token as the token header, read at the moment
     * of this call. No view is involved: onStart does nothing and every outcome only clears
     * AppConfig.token, so a second upload needs the token set again first.
     */
    public void uploadShifts(List<Shift> shifts) {
        ApiClient.getInstanceWithHeaders(RequestParams.singleParam("token", AppConfig.token)).postWithBody("https://server.example/api/tenant/shifts", JsonUtils.toJsonString(shifts)).subscribe(new HttpObserver() {
            @Override
            protected void handleError(ApiError error) {
                AppConfig.token = "";
            }

            @Override
            protected void handleBusinessError(ApiResponse response) {
                AppConfig.token = "";
            }

            @Override
            protected void onStart(Disposable d) {
            }

            @Override
            protected void handleSuccess(ApiResponse response) {
                AppConfig.token = "";
            }
        });
    }

    /**
     * 切换登录
     *
     * @param postTenantId 需切换的租户id
     */
    public void switchTenant(String postTenantId) {
        // Switches to the tenant given by postTenantId on this device. The result follows the same
        // savedToken restore and showJsonResult path as the other logins.
        ApiClient.getInstance().postWithParams("https://server.example/api/tenant/client/switch/login", new String[]{"postTenantId", "device"}, new String[]{postTenantId, "A@" + DeviceUtils.getDeviceId()}).subscribe(new HttpObserver(presenter) {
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
                AppConfig.token = AppConfig.savedToken;
                getView().onClear();
            }

            @Override
            protected void handleSuccess(ApiResponse response) {
                JSONObject json = JsonUtils.toJSONObject(response.getData());
                getView().onRefresh();
                getView().showJsonResult(json);
            }
        });
    }

    /**
     * 密码登录
     *
     * @param username 用户名称
     * @param password 登录密码
     */
    public void loginByPassword(String username, String password) {
        // The username goes as passed, while the password is run through CryptoUtils.encrypt
        // first, as in the reset and check calls of ResetPasswordPresenter.
        ApiClient.getInstance().postWithParams("https://server.example/api/tenant/client/switch/password/login", new String[]{"username", "password", "device"}, new String[]{username, CryptoUtils.encrypt(password), "A@" + DeviceUtils.getDeviceId()}).subscribe(new HttpObserver(presenter) {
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
                AppConfig.token = AppConfig.savedToken;
                getView().onClear();
            }

            @Override
            protected void handleSuccess(ApiResponse response) {
                JSONObject json = JsonUtils.toJSONObject(response.getData());
                getView().onRefresh();
                getView().showJsonResult(json);
            }
        });
    }
}
