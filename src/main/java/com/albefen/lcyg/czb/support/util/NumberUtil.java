/*
 * Number texts and arithmetic, each one MoneyUtils call except limitTo, which combines two of
 * them.
 */
package com.albefen.lcyg.czb.support.util;

import com.albefen.lcyg.czb.core.utils.MoneyUtils;

/**
 * Number texts and arithmetic under the names some screens use; the work is MoneyUtils'.
 */
public class NumberUtil {
    /**
     * Returns MoneyUtils.formatNumber, unlike MoneyFormatter.format, which returns
     * MoneyUtils.format.
     */
    public static String format(Double value) { return MoneyUtils.formatNumber(value); }
    public static String formatCount(Double value) { return MoneyUtils.formatCount(value); }
    public static String formatMoney(Double value) { return MoneyUtils.formatMoney(value); }
    public static String formatDecimal(Double value, int scale) { return MoneyUtils.formatScaled(value, scale); }
    public static String formatMultiply(Double v1, Double v2) { return MoneyUtils.multiplyMoney(v1, v2); }
    public static String formatWeight(Double... values) { return MoneyUtils.subtractAllText(values); }
    public static String multiplyText(Double v1, Double v2) { return MoneyUtils.multiplyMoney(v1, v2); }
    public static double multiply(Double v1, Double v2) { return MoneyUtils.multiply(v1, v2); }
    public static double add(Double v1, Double v2) { return MoneyUtils.add(v1, v2); }
    /**
     * Caps the value: each side first goes through MoneyUtils.orZero, then Math.min keeps the
     * smaller, so the result never exceeds orZero(max), and any value above the cap yields the
     * cap.
     */
    public static double limitTo(Double value, Double max) { return Math.min(MoneyUtils.orZero(value), MoneyUtils.orZero(max)); }
}
