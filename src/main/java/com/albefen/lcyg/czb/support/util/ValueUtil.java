/*
 * Null-safe reads of a Double or a Boolean with a caller's default, each one NullSafe call.
 */
package com.albefen.lcyg.czb.support.util;

import com.albefen.lcyg.czb.core.utils.NullSafe;

/**
 * Null-safe reads; the work is NullSafe's.
 */
public class ValueUtil {
    public static double doubleValue(Double value, double defaultValue) { return NullSafe.doubleOrDefault(value, defaultValue); }
    public static boolean booleanValue(Boolean value, boolean defaultValue) { return NullSafe.booleanOrDefault(value, defaultValue); }
}
