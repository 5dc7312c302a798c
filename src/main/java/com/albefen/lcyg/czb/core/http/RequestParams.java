/*
 * Small helpers that build string parameter maps while leaving out empty entries.
 */
package com.albefen.lcyg.czb.core.http;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class RequestParams {

    /**
     * Returns null, not an empty map, when the key or value is null or empty.
     */
    public static Map<String, String> singleParam(String key, String value) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return null;
        }
        Map<String, String> params = new HashMap<>();
        params.put(key, value);
        return params;
    }

    /**
     * Unlike ApiClient's buildParams, empty arrays are allowed and give an empty map, and empty
     * keys are dropped too. Example: {"a",""} with {"1","2"} gives {a=1}.
     */
    public static Map<String, String> toMap(String[] keys, String[] values) {
        if (keys == null || values == null) {
            throw new IllegalArgumentException("keys or values can not be null");
        }
        if (keys.length != values.length) {
            throw new IllegalArgumentException("keys length != values length");
        }
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < keys.length; i++) {
            if (!TextUtils.isEmpty(keys[i]) && !TextUtils.isEmpty(values[i])) {
                map.put(keys[i], values[i]);
            }
        }
        return map;
    }
}
