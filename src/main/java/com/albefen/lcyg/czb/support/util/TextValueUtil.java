package com.albefen.lcyg.czb.support.util;

import com.albefen.lcyg.czb.core.utils.NullSafe;

/**
 * Field texts of numbers that may be missing; the work is NullSafe's.
 */
public class TextValueUtil {
    public static String textIfPresent(Double value, String text) { return NullSafe.valueIfNotNull(value, text); }
    public static String toText(Double value) { return NullSafe.toText(value); }
}
