/*
 * Reads and writes app settings in one SharedPreferences file, which is opened lazily from the App
 * instance and cached in a static field. Writes go through apply, so they reach memory at once and
 * disk in the background. The short-named methods at the end pass their arguments unchanged to the
 * numbered getters and to putValue.
 */
package com.albefen.lcyg.czb.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.albefen.lcyg.czb.core.application.App;

/**
 *
 * sharedpreferences配置保存
 *
 */
public class ConfigPrefs {

    /**
     * Filled on the first getPrefs call; every method here reaches the file through that accessor.
     */
    private static SharedPreferences prefs;

    public static void clear() {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.clear();
        editor.apply();
    }

    public static void remove(String key) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.remove(key);
        editor.apply();
    }

    public static boolean getBoolean2(String key, boolean defValue) {
        return getPrefs().getBoolean(key, defValue);
    }

    public static int getInt2(String key, int defValue) {
        return getPrefs().getInt(key, defValue);
    }

    private static SharedPreferences getPrefs() {
        if (prefs == null) {
            // MODE_MULTI_PROCESS asks for the file to be rechecked on disk each time it is
            // fetched, for sharing across processes.
            prefs = App.getInstance().getSharedPreferences("lcyg_config", Context.MODE_MULTI_PROCESS);
        }
        return prefs;
    }

    /**
     * A missing key reads as the empty string, not null.
     */
    public static String getString3(String key) {
        return getString2(key, "");
    }

    public static String getString2(String key, String defValue) {
        return getPrefs().getString(key, defValue);
    }

    public static void putValue(String key, Object data) {
        // A null value is ignored; it does not remove an existing key, which needs remove.
        if (data == null) {
            return;
        }
        SharedPreferences.Editor editor = getPrefs().edit();
        if (data instanceof String) {
            editor.putString(key, (String) data);
        } else if (data instanceof Integer) {
            editor.putInt(key, (Integer) data);
        } else if (data instanceof Boolean) {
            editor.putBoolean(key, (Boolean) data);
        } else if (data instanceof Float) {
            editor.putFloat(key, (Float) data);
        } else if (data instanceof Long) {
            editor.putLong(key, (Long) data);
        } else {
            // Types without a matching putter, such as Double, are stored as their toString text.
            // For example, 1.5 becomes "1.5" and must be read back with a string getter.
            editor.putString(key, data.toString());
        }
        editor.apply();
    }

    public static boolean getBoolean(String key, boolean defValue) { return getBoolean2(key, defValue); }

    public static int getInt(String key, int defValue) { return getInt2(key, defValue); }

    public static int getAsInt(String key, int defValue) { return getInt2(key, defValue); }

    public static String getString(String key) { return getString3(key); }

    public static String getAsString(String key) { return getString3(key); }

    public static String getStringOrDefault(String key, String defValue) { return getString2(key, defValue); }

    public static void put(String key, Object data) { putValue(key, data); }

    public static void putString(String key, String data) { putValue(key, data); }
}
