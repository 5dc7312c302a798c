package com.albefen.lcyg.czb.core.utils;

/**
 * Names may hold only what PhoneUtils.isNormalText allows (letters, digits, Chinese, spaces and a
 * few joiners).
 */
public class SpecialCharUtils {

    public static boolean containsSpecialChar(String text) {
        return !PhoneUtils.isNormalText(text);
    }
}
