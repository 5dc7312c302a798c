/*
 * Stored settings through ConfigPrefs: reads by key with getBoolean2 and getString3, writes any
 * Object with putValue, and removes a key.
 */
package com.albefen.lcyg.czb.support.util;

import com.albefen.lcyg.czb.core.utils.ConfigPrefs;

/**
 * The app's stored settings; the work is ConfigPrefs'.
 */
public class PrefUtils {
    public static boolean getBoolean(String key, boolean defValue) { return ConfigPrefs.getBoolean2(key, defValue); }
    public static String getString(String key) { return ConfigPrefs.getString3(key); }
    public static void put(String key, Object data) { ConfigPrefs.putValue(key, data); }
    public static void remove(String key) { ConfigPrefs.remove(key); }
}
