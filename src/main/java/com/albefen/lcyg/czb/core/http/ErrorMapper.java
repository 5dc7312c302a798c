/*
 * Maps any throwable from a request to an ApiError with a numeric code and a user-facing message,
 * checked in order. HTTP status errors keep their status code, and JSON or parse failures from
 * either JSON library become 1001. Refused connections become 1003, timeouts 1004, and anything
 * else 1000.
 */
package com.albefen.lcyg.czb.core.http;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * HTTP 错误到 ApiError 的统一映射器。
 */
public class ErrorMapper {

    /**
     * 将 Throwable 转换为 ApiError。
     *
     * @param throwable 原始异常
     * @return 映射后的 ApiError
     */
    public static ApiError toApiException(Throwable throwable) {
        if (throwable instanceof HttpException) {
            return new ApiError(throwable, ((HttpException) throwable).code(), "网络错误");
        }

        if (throwable instanceof JSONException
                || throwable instanceof ParseException
                || throwable instanceof com.alibaba.fastjson2.JSONException) {
            return new ApiError(throwable, 1001, "解析错误");
        }

        if (throwable instanceof ConnectException) {
            return new ApiError(throwable, 1003, "连接失败");
        }

        if (throwable instanceof SocketTimeoutException) {
            return new ApiError(throwable, 1004, "网络超时");
        }

        return new ApiError(throwable, 1000, "网络异常，请检查网络");
    }
}
