package com.albefen.lcyg.czb.core.utils;

import java.util.regex.Pattern;

/**
 * Names may hold letters, digits, Chinese characters, spaces and a few joiners only.
 */
public class SpecialCharUtils {

    private static final Pattern SPECIAL = Pattern.compile("[^a-zA-Z0-9\\u4e00-\\u9fa5\\s()（）\\-_.·]");

    public static boolean containsSpecialChar(String text) {
        return text != null && SPECIAL.matcher(text).find();
    }
}
