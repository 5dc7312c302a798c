/*
 * Tells whether a request has a given HTTP method and exactly a given full URL.
 */
package com.albefen.lcyg.czb.core.http;

import android.text.TextUtils;

import java.util.Objects;

import okhttp3.Request;

/**
 * 请求匹配工具。
 */
public class RequestMatcher {

    /**
     * 判断请求是否匹配指定的 URL 和 HTTP 方法。
     */
    public static boolean matches(Request request, String url, HttpMethod method) {
        // valueOf throws IllegalArgumentException for verbs outside HttpMethod, such as HEAD. The
        // URL must match as a whole string, query included.
        return request != null
                && !TextUtils.isEmpty(url)
                && HttpMethod.valueOf(request.method()) == method
                && Objects.equals(request.url().toString(), url);
    }
}
