/*
 * Adds the app's fixed headers and current token to every request, records any token the server
 * returns, and recovers once from a not-logged-in reply by logging in again. Token state lives in
 * the static AppConfig.token, shared by all threads. A static lock makes concurrent failures share
 * one login instead of each running its own. The login call uses its own small client without this
 * interceptor, so it cannot recurse. A failed login clears the token and publishes the server
 * reply on HttpEventBus.
 */
package com.albefen.lcyg.czb.core.http;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.albefen.lcyg.czb.common.enums.ErrorCode;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.utils.ConfigPrefs;
import com.albefen.lcyg.czb.core.utils.DeviceUtils;
import com.albefen.lcyg.czb.core.utils.JsonUtils;

import app.employee.EmployeeManager;
import config.AppConfig;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 认证拦截器：处理 Token 注入、自动提取以及未登录时自动重新登录并重试（加锁防并发）。
 */
public class AuthInterceptor implements Interceptor {

    /**
     * Static, so only one refresh runs at a time across every instance and thread.
     */
    private static final ReentrantLock refreshLock = new ReentrantLock();

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        Request authRequest = withAuthHeaders(request, AppConfig.token);
        return proceedWithRetry(chain, authRequest, 0);
    }

    /**
     * header() replaces any same-named header, so a retry built from an already authenticated
     * request swaps in the new token instead of adding a second one. An empty token leaves the
     * token header as it was.
     */
    private Request withAuthHeaders(Request request, String token) {
        Request.Builder builder = request.newBuilder()
                .header("Content-Type", "application/json")
                .header("v", "A267")
                .header("sc", String.valueOf(2));
        if (!TextUtils.isEmpty(token)) {
            builder.header("token", token);
        }
        return builder.build();
    }

    private Response proceedWithRetry(Chain chain, Request request, int retryCount) throws IOException {
        Response response = chain.proceed(request);
        ResponseBody body = response.body();
        if (body == null) {
            return response;
        }

        // string() reads and closes the body, so every path below returns a response with a new
        // body built from bodyString rather than the consumed original.
        String bodyString = body.string();
        MediaType contentType = body.contentType();
        if (contentType == null) {
            contentType = MediaType.parse("application/json;charset=UTF-8");
        }
        // Any response can carry a fresh token header, so it is stored before the login check.
        saveToken(response.headers());

        if (!isNotLoginResponse(bodyString)) {
            return response.newBuilder()
                    .body(ResponseBody.create(contentType, bodyString))
                    .build();
        }

        // A second not-logged-in reply in a row stops the loop. The server error is returned with
        // its message blanked, so each call triggers at most one retry.
        if (retryCount >= 1) {
            ApiResponse error = JsonUtils.parseBean(bodyString, ApiResponse.class);
            error.setMessage("");
            return response.newBuilder()
                    .body(ResponseBody.create(contentType, JsonUtils.toJsonString(error)))
                    .build();
        }

        String newToken;
        // Inside the lock, a token that differs from the one this request sent means another
        // thread already logged in, so it is reused. Example: two calls fail with t1; the first
        // logs in and stores t2; the second then sees t2 ≠ t1 and retries without logging in.
        refreshLock.lock();
        try {
            newToken = AppConfig.token;
            if (TextUtils.isEmpty(newToken) || newToken.equals(request.header("token"))) {
                newToken = loginForToken();
            }
        } finally {
            refreshLock.unlock();
        }

        // Retries with retryCount 1, so the check above ends things if the new token is rejected
        // too.
        if (!TextUtils.isEmpty(newToken)) {
            return proceedWithRetry(chain, withAuthHeaders(request, newToken), retryCount + 1);
        }

        ApiResponse error = JsonUtils.parseBean(bodyString, ApiResponse.class);
        error.setMessage("");
        return response.newBuilder()
                .body(ResponseBody.create(contentType, JsonUtils.toJsonString(error)))
                .build();
    }

    /**
     * Unparseable bodies count as not a login error, so non-JSON responses pass through untouched.
     */
    private boolean isNotLoginResponse(String bodyString) {
        try {
            ApiResponse apiResponse = JsonUtils.parseBean(bodyString, ApiResponse.class);
            return apiResponse != null && ErrorCode.LOGIN_NOT_LOGIN_ERROR.getErrorCode().equals(apiResponse.getCode());
        } catch (Exception ignored) {
            return false;
        }
    }

    private String loginForToken() {
        // Only the backend rewrite is added. The five-second timeouts bound how long the refresh
        // lock stays held during login.
        OkHttpClient loginClient = new OkHttpClient.Builder()
                .addInterceptor(ApiClient.backendInterceptor())
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(5, TimeUnit.SECONDS)
                .writeTimeout(5, TimeUnit.SECONDS)
                .build();
        String currentStaffCode = ConfigPrefs.getString3("employeeCode");
        Map<String, String> params = new HashMap<>();
        params.put("username", ConfigPrefs.getString3("userName"));
        params.put("employeeCode", currentStaffCode);
        params.put("password", EmployeeManager.getInstance().getEmployee("0000").getPassword());
        params.put("employeePassword", EmployeeManager.getInstance().getEmployee(currentStaffCode).getPassword());
        params.put("device", "A@" + DeviceUtils.getDeviceId());
        Request request = new Request.Builder()
                .url("https://server.example/api/tenant/client/employee/login")
                .post(ApiClient.jsonBody(JsonUtils.toJsonString(params)))
                .header("Content-Type", "application/json")
                .header("v", "A267")
                .header("sc", String.valueOf(2))
                .build();

        try (Response loginResponse = loginClient.newCall(request).execute()) {
            saveToken(loginResponse.headers());
            ResponseBody body = loginResponse.body();
            if (body == null) {
                // With no body, the current AppConfig.token is returned as it stands, updated only
                // if the headers carried one.
                return AppConfig.token;
            }
            ApiResponse apiResponse = JsonUtils.parseBean(body.string(), ApiResponse.class);
            if (apiResponse == null) {
                return null;
            }
            // On code "1", the token saved from the headers above is returned; handoverStartTime
            // is written only if not already set.
            if ("1".equals(apiResponse.getCode())) {
                if (TextUtils.isEmpty(ConfigPrefs.getString3("handoverStartTime"))) {
                    ConfigPrefs.putValue("handoverStartTime", apiResponse.getSysTime());
                }
                return AppConfig.token;
            } else {
                // Any other code clears the stored token, so later requests go out without one,
                // and the reply is posted for listeners.
                AppConfig.token = "";
                HttpEventBus.getInstance().post(apiResponse);
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A missing or empty header never clears the stored token; only a non-empty value replaces it.
     */
    private void saveToken(Headers headers) {
        String token = headers.get("token");
        if (!TextUtils.isEmpty(token)) {
            AppConfig.token = token;
        }
    }
}
