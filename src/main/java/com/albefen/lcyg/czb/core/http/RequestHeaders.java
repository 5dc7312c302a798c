package com.albefen.lcyg.czb.core.http;

import java.util.HashMap;
import java.util.Map;

/**
 * Extra request headers from names and values paired by index.
 */
public class RequestHeaders {
    public static Map<String, String> of(String[] names, String[] values) {
        Map<String, String> headers = new HashMap<>();
        for (int i = 0; i < names.length && i < values.length; i++) {
            headers.put(names[i], values[i]);
        }
        return headers;
    }
}
