/*
 * Null-safe number reads; the overload follows the value's static type, so an Integer goes to
 * intOrDefault and a Double to doubleOrDefault.
 */
package com.albefen.lcyg.czb.support.util;

import com.albefen.lcyg.czb.core.utils.NullSafe;

/**
 * Null-safe number reads; the work is NullSafe's.
 */
public class NullUtils {
    public static int orDefault(Integer value, int defaultValue) { return NullSafe.intOrDefault(value, defaultValue); }
    public static double orDefault(Double value, double defaultValue) { return NullSafe.doubleOrDefault(value, defaultValue); }
}
