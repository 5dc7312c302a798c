/*
 * Base subscriber for ApiClient calls that turns a Retrofit response into its callbacks: onStart,
 * success, business error, or transport and data error. When built with a DialogHost, it registers
 * the subscription there and removes it on result, error or completion. A response succeeds only
 * with HTTP 200, a body, and code "1". Other codes may first trigger side effects such as starting
 * SyncTimer or storing the last closed order month. The not-logged-in code only dismisses loading.
 */
package com.albefen.lcyg.czb.core.http;

import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.albefen.lcyg.czb.common.bean.TenantConfig;
import com.albefen.lcyg.czb.common.enums.TenantSettingKey;
import com.albefen.lcyg.czb.common.enums.ErrorCode;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.DialogHost;
import com.albefen.lcyg.czb.core.utils.ConfigPrefs;
import com.albefen.lcyg.czb.core.utils.SyncTimer;

import app.dao.TenantConfigDao;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import retrofit2.Response;

/**
 * HTTP 响应观察者基类。
 */
public abstract class HttpObserver implements Observer<Response<ApiResponse>> {

    /**
     * Null with the no-argument constructor; every use checks for that.
     */
    private DialogHost view;
    private Disposable disposable;

    public HttpObserver(DialogHost view) {
        this.view = view;
    }

    public HttpObserver() {

    }

    @Override
    public void onSubscribe(Disposable d) {
        this.disposable = d;
        if (view != null) {
            view.addDisposable(d);
        }
        onStart(d);
    }

    @Override
    public void onNext(Response<ApiResponse> response) {
        if (view != null) {
            view.removeDisposable(disposable);
        }
        // Any status other than 200, including other 2xx codes, is reported with the status itself
        // as the error code.
        if (response.code() != 200) {
            handleError(new ApiError(response.code(), "网络异常，请重试"));
            return;
        }
        ApiResponse apiResponse = response.body();
        if (apiResponse == null) {
            handleError(new ApiError(1001, "数据异常，请重试"));
            return;
        }

        try {
            apiResponse.setRequest(response.raw().request());
            // sysTime is saved for every parsed body, whatever its code.
            ConfigPrefs.putValue("sysTime", apiResponse.getSysTime());
            if ("1".equals(apiResponse.getCode())) {
                handleSuccess(apiResponse);
            } else {
                ErrorCode errorCode = ErrorCode.of(apiResponse.getCode());
                if (errorCode != null) {
                    switch (errorCode) {
                        case SYNC_OUT_ERROR:
                        case VIP_SALE_SZ_EXCEED_MAX_ERROR:
                            SyncTimer.start();
                            break;
                        case ORDER_CLOSE_ERROR:
                            Map<String, Object> others = apiResponse.getOthers();
                            if (others != null && others.containsKey(TenantSettingKey.LAST_ORDER_CLOSED_MONTH.name())) {
                                Object value = others.get(TenantSettingKey.LAST_ORDER_CLOSED_MONTH.name());
                                if (value != null) {
                                    String val = value.toString();
                                    TenantConfig tenantConfig = new TenantConfig();
                                    tenantConfig.setKey(TenantSettingKey.LAST_ORDER_CLOSED_MONTH.name());
                                    tenantConfig.setVal(val);
                                    TenantConfigDao.create().save(tenantConfig);
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
                // The not-logged-in code reaches no subclass callback; the view only loses its
                // loading indicator.
                if (errorCode == ErrorCode.LOGIN_NOT_LOGIN_ERROR) {
                    if (view != null) {
                        view.dismissLoading();
                    }
                } else {
                    handleBusinessError(apiResponse);
                }
            }
            // handoverEndTime follows every reply once a handover start exists, error replies
            // included.
            if (!TextUtils.isEmpty(ConfigPrefs.getString3("handoverStartTime"))) {
                ConfigPrefs.putValue("handoverEndTime", apiResponse.getSysTime());
            }
        } catch (Throwable t) {
            Logger.e(t, "HttpRxObserver 数据解析异常");
            if (view != null) {
                view.dismissLoading();
            }
            handleError(new ApiError(t, 1001, "数据异常，请重试"));
        }
    }

    @Override
    public void onError(Throwable e) {
        if (view != null) {
            view.removeDisposable(disposable);
        }
        ApiError apiError;
        // Errors from ApiClient arrive already mapped by HttpErrorFunction; anything else falls
        // back to code 1000.
        if (e instanceof ApiError) {
            apiError = (ApiError) e;
        } else {
            apiError = new ApiError(e, 1000, "网络异常，请检查网络");
        }
        handleError(apiError);
    }

    @Override
    public void onComplete() {
        if (view != null) {
            view.removeDisposable(disposable);
        }
    }

    protected abstract void onStart(Disposable d);

    protected abstract void handleSuccess(ApiResponse apiResponse);

    protected abstract void handleError(ApiError e);

    protected abstract void handleBusinessError(ApiResponse apiResponse);
}
