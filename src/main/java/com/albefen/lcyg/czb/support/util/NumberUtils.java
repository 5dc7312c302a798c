/*
 * Number texts come from MoneyUtils, and null-safe reads of Double, Integer and Boolean come from
 * NullSafe. Each method makes one call and keeps no state. Many names share a call, so a caller
 * can pick any of them and get the same result. Where two overloads share a name, the compile-time
 * types of both arguments pick the one used.
 */
package com.albefen.lcyg.czb.support.util;

import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;

/**
 * Null-safe number reads and number texts under the names some screens use; the work is
 * NullSafe's and MoneyUtils'.
 */
public class NumberUtils {
    public static String formatMoney(Double value) { return MoneyUtils.formatMoney(value); }
    public static String formatCount(Double value) { return MoneyUtils.formatCount(value); }
    public static String formatScale(Double value, int scale) { return MoneyUtils.formatScaled(value, scale); }
    public static String formatDifference(Double v1, Double v2) { return MoneyUtils.subtractMoney(v1, v2); }
    public static String formatMultiply(Double v1, Double v2) { return MoneyUtils.multiplyMoney(v1, v2); }
    public static String formatSum(Double... values) { return MoneyUtils.sumMoney(values); }
    public static String formatNetWeight(Double... values) { return MoneyUtils.subtractAllText(values); }
    public static double add(Double v1, Double v2) { return MoneyUtils.add(v1, v2); }
    /**
     * toText and the two below go to NullSafe; textIfNotNull and textOrDefault make the same
     * valueIfNotNull call.
     */
    public static String toText(Double value) { return NullSafe.toText(value); }
    public static String textIfNotNull(Double value, String text) { return NullSafe.valueIfNotNull(value, text); }
    public static String textOrDefault(Double value, String text) { return NullSafe.valueIfNotNull(value, text); }
    /**
     * The one-argument version goes to doubleOrZero; every two-argument double read below, under
     * seven names, is doubleOrDefault.
     */
    public static double toDouble(Double value) { return NullSafe.doubleOrZero(value); }
    public static double toDouble(Double value, double defaultValue) { return NullSafe.doubleOrDefault(value, defaultValue); }
    public static double toDoubleOrDefault(Double value, double defaultValue) { return NullSafe.doubleOrDefault(value, defaultValue); }
    public static double doubleValue(Double value, double defaultValue) { return NullSafe.doubleOrDefault(value, defaultValue); }
    public static double doubleOrDefault(Double value, double defaultValue) { return NullSafe.doubleOrDefault(value, defaultValue); }
    public static double valueOrDefault(Double value, double defaultValue) { return NullSafe.doubleOrDefault(value, defaultValue); }
    public static double getOrDefault(Double value, double defaultValue) { return NullSafe.doubleOrDefault(value, defaultValue); }
    /**
     * orDefault and valueOrDefault exist for both Double and Boolean; a double default selects
     * doubleOrDefault and a boolean default selects booleanOrDefault.
     */
    public static double orDefault(Double value, double defaultValue) { return NullSafe.doubleOrDefault(value, defaultValue); }
    /**
     * The only Integer read in this class.
     */
    public static int intOrZero(Integer value) { return NullSafe.intOrZero(value); }
    /**
     * This and the six below are seven names for one call, NullSafe.booleanOrDefault.
     */
    public static boolean valueOrDefault(Boolean value, boolean defaultValue) { return NullSafe.booleanOrDefault(value, defaultValue); }
    public static boolean orDefault(Boolean value, boolean defaultValue) { return NullSafe.booleanOrDefault(value, defaultValue); }
    public static boolean booleanValue(Boolean value, boolean defaultValue) { return NullSafe.booleanOrDefault(value, defaultValue); }
    public static boolean boolValue(Boolean value, boolean defaultValue) { return NullSafe.booleanOrDefault(value, defaultValue); }
    public static boolean getBoolean(Boolean value, boolean defaultValue) { return NullSafe.booleanOrDefault(value, defaultValue); }
    public static boolean toBoolean(Boolean value, boolean defaultValue) { return NullSafe.booleanOrDefault(value, defaultValue); }
    public static boolean toBooleanOrDefault(Boolean value, boolean defaultValue) { return NullSafe.booleanOrDefault(value, defaultValue); }
}
