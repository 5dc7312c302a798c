/*
 * Sets a fixed map of extra headers on each request passing through; each cached ApiClient gets
 * its own instance.
 */
package com.albefen.lcyg.czb.core.http;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {

    private final Map<String, String> headers;

    public HeaderInterceptor(Map<String, String> headers) {
        this.headers = headers;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        // A null or empty map sends the request unchanged.
        if (headers == null || headers.isEmpty()) {
            return chain.proceed(original);
        }

        Request.Builder requestBuilder = original.newBuilder();

        for (Map.Entry<String, String> entry : headers.entrySet()) {
            // Null keys or values are skipped. header() replaces an existing header of the same
            // name instead of adding a duplicate.
            if (entry.getKey() != null && entry.getValue() != null) {
                requestBuilder.header(entry.getKey(), entry.getValue());
            }
        }

        return chain.proceed(requestBuilder.build());
    }
}
