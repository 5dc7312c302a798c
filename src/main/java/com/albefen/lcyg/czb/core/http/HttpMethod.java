/*
 * Request verbs that RequestMatcher compares against a request's method name.
 */
package com.albefen.lcyg.czb.core.http;

/**
 * HTTP 请求方法枚举。
 */
public enum HttpMethod {
    GET, POST, DELETE, PUT, PATCH
}
