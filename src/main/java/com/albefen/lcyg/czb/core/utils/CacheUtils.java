package com.albefen.lcyg.czb.core.utils;

/**
 * Wipes the app's stored data before a fresh login; the work is CommonUtils'.
 */
public class CacheUtils {
    public static void clear() { CommonUtils.clearAppData(); }
}
