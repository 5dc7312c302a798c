/*
 * Wraps fastjson2 parsing and serialising behind null-tolerant entry points: a null object or
 * blank text gives null rather than an exception. Conversion from an arbitrary object goes through
 * a JSON round trip, first to text with a fixed date pattern and then back into the requested
 * bean, list or map. All parsing here uses the same reader features.
 */
package com.albefen.lcyg.czb.core.utils;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.alibaba.fastjson2.JSONReader;
import com.alibaba.fastjson2.TypeReference;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * json转换
 */
public class JsonUtils {

    /**
     * SupportSmartMatch lets JSON keys match bean properties loosely, for example without regard
     * to case, so keys need not spell field names exactly.
     */
    private static final JSONReader.Feature[] defaultFeatures = {
            JSONReader.Feature.SupportSmartMatch
    };

    public static JSONObject getJSONObject(JSONObject object, String key) {
        if (object == null || key == null) {
            return null;
        }
        return object.getJSONObject(key);
    }

    public static String getString(JSONObject object, String key) {
        if (object == null || key == null) {
            return null;
        }
        return object.getString(key);
    }

    /**
     * Null, empty or whitespace-only text counts as blank; for example, " \n" is blank.
     */
    private static boolean isBlank(String str) {
        if (str == null) {
            return true;
        }
        int length = str.length();
        for (int i = 0; i < length; i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }


    /**
     * The JSONObject's toString yields its JSON text, which is then parsed again into clazz.
     */
    public static <T> T toBean(JSONObject object, Class<T> clazz) {
        if (object == null) {
            return null;
        }
        return parseBean(object.toString(), clazz);
    }

    /**
     * Any object, such as a Map or another bean, is serialised and read back as clazz; Date fields
     * cross as yyyy-MM-dd HH:mm:ss text.
     */
    public static <T> T objectToBean(Object object, Class<T> clazz) {
        if (object == null) {
            return null;
        }
        return parseBean(toJsonString(object), clazz);
    }


    public static <T> T parseBean(String jsonString, Class<T> clazz) {
        if (isBlank(jsonString)) {
            return null;
        }
        return JSON.parseObject(jsonString, clazz, defaultFeatures);
    }


    public static JSONObject toJSONObject(Object obj) {
        if (obj == null) {
            return null;
        }
        return parseJSONObject(toJsonString(obj));
    }

    public static JSONObject parseJSONObject(String text) {
        if (isBlank(text)) {
            return null;
        }
        return JSON.parseObject(text, defaultFeatures);
    }


    public static String toJsonString(Object object) {
        // Dates are written as text in this pattern rather than as epoch numbers.
        return JSON.toJSONString(object, "yyyy-MM-dd HH:mm:ss");
    }


    public static <T> List<T> toList(JSONArray array, Class<T> clazz) {
        if (array == null) {
            return null;
        }
        return parseList(array.toString(), clazz);
    }

    public static <T> List<T> objectToList(Object obj, Class<T> clazz) {
        if (obj == null) {
            return null;
        }
        return parseList(toJsonString(obj), clazz);
    }

    /**
     * Blank text gives null, not an empty list.
     */
    public static <T> List<T> parseList(String jsonString, Class<T> clazz) {
        if (isBlank(jsonString)) {
            return null;
        }
        return JSON.parseArray(jsonString, clazz, defaultFeatures);
    }


    public static Object parseAny(String jsonString) {
        if (isBlank(jsonString)) {
            return null;
        }
        return JSON.parse(jsonString, defaultFeatures);
    }


    public static Map<String, String> toStringMap(JSONObject object) {
        if (object == null) {
            return null;
        }
        return parseStringMap(object.toString());
    }

    /**
     * With no keys the whole object becomes a string map. With keys only those are taken, and a
     * key missing from the JSON maps to null.
     */
    public static Map<String, String> parseStringMap(String jsonString, String... keys) {
        if (isBlank(jsonString)) {
            return null;
        }
        JSONObject object = parseJSONObject(jsonString);
        if (keys == null || keys.length == 0) {
            return JSON.parseObject(jsonString, new TypeReference<Map<String, String>>() {
            }, defaultFeatures);
        }
        Map<String, String> map = new HashMap<>();
        for (String key : keys) {
            map.put(key, getString(object, key));
        }
        return map;
    }

    /**
     * ApiResponse data arrives as Object (a JSONObject or JSONArray after parsing); these take it
     * as it comes.
     */
    public static <T> T toBean(Object object, Class<T> clazz) {
        return object instanceof JSONObject ? toBean((JSONObject) object, clazz) : objectToBean(object, clazz);
    }

    /**
     * List counterpart of toBean(Object): a JSONArray is re-read from its text, and anything else
     * is serialised first.
     */
    public static <T> List<T> toList(Object obj, Class<T> clazz) {
        return obj instanceof JSONArray ? toList((JSONArray) obj, clazz) : objectToList(obj, clazz);
    }

    public static <T> T fromJson(Object object, Class<T> clazz) { return toBean(object, clazz); }

    /**
     * A String argument picks this overload over fromJson(Object), because String is the more
     * specific type.
     */
    public static <T> T fromJson(String jsonString, Class<T> clazz) { return parseBean(jsonString, clazz); }

    public static <T> T dataToBean(Object object, Class<T> clazz) { return toBean(object, clazz); }

    /**
     * The map is serialised and then parsed into clazz, so its keys are matched against fields
     * with smart matching.
     */
    public static <T> T fromMap(Map<String, Object> map, Class<T> clazz) { return objectToBean(map, clazz); }

    public static <T> List<T> fromJsonList(Object obj, Class<T> clazz) { return toList(obj, clazz); }

    public static String toJson(Object object) { return toJsonString(object); }
}
