/*
 * Money and number texts and arithmetic, each method one MoneyUtils call. Many names share a call:
 * formatTotal and the three multiply text methods all return multiplyMoney's text, while multiply
 * and mul return MoneyUtils.multiply as a double.
 */
package com.albefen.lcyg.czb.support.util;

import com.albefen.lcyg.czb.core.utils.MoneyUtils;

/**
 * Money and quantity arithmetic under the names some screens use; the work is MoneyUtils'.
 */
public class MoneyFormatter {
    public static String format(Double value) { return MoneyUtils.format(value); }
    public static String formatMoney(Double value) { return MoneyUtils.formatMoney(value); }
    public static String formatNumber(Double value) { return MoneyUtils.formatNumber(value); }
    public static String formatPrice(Double value) { return MoneyUtils.formatPrice(value); }
    public static String formatTotal(Double count, Double price) { return MoneyUtils.multiplyMoney(count, price); }
    public static String formatWeights(Double... values) { return MoneyUtils.subtractAllText(values); }
    /**
     * With two Double arguments Java picks this fixed-arity overload over add(Double...), so
     * add(a, b) goes to MoneyUtils.add, while one or three or more arguments go to MoneyUtils.sum.
     */
    public static double add(Double v1, Double v2) { return MoneyUtils.add(v1, v2); }
    public static double add(Double... values) { return MoneyUtils.sum(values); }
    public static double sum(Double... values) { return MoneyUtils.sum(values); }
    public static double subtract(Double v1, Double v2) { return MoneyUtils.subtract(v1, v2); }
    public static double sub(Double v1, Double v2) { return MoneyUtils.subtract(v1, v2); }
    public static double subtractAll(Double... values) { return MoneyUtils.subtractAll(values); }
    public static double multiply(Double v1, Double v2) { return MoneyUtils.multiply(v1, v2); }
    public static double mul(Double v1, Double v2) { return MoneyUtils.multiply(v1, v2); }
    public static String multiplyToMoneyText(Double v1, Double v2) { return MoneyUtils.multiplyMoney(v1, v2); }
    public static String multiplyToText(Double v1, Double v2) { return MoneyUtils.multiplyMoney(v1, v2); }
    public static String mulToText(Double v1, Double v2) { return MoneyUtils.multiplyMoney(v1, v2); }
    public static String divideToText(Double v1, Double v2) { return MoneyUtils.divideText(v1, v2); }
    /**
     * Returns MoneyUtils.round2 of the value as a double, not a formatted text.
     */
    public static double roundValue(Double value) { return MoneyUtils.round2(value); }
}
