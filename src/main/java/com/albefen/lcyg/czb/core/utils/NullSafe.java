package com.albefen.lcyg.czb.core.utils;

import java.util.Date;

/**
 * NullSafe - 空值安全工具类
 */
public class NullSafe {

    // ==================== 字符串转换 ====================

    /**
     * Double 转字符串，null 返回 null
     *
     * @param value Double 值
     * @return null 或格式化后的字符串
     */
    public static String doubleToString(Double value) {
        // Null passes through as null, unlike the OrEmpty variants below, which turn null into "".
        return value != null ? MoneyUtils.formatDouble(value) : null;
    }

    /**
     * Double 转固定小数位字符串，null 返回 null
     *
     * @param value Double 值
     * @param digits 小数位数
     * @return null 或格式化后的字符串
     */
    public static String doubleToFixedString(Double value, int digits) {
        return value != null ? MoneyUtils.formatDoubleFixed(value, digits) : null;
    }

    /**
     * Long 转字符串，null 返回 null
     *
     * @param value Long 值
     * @return null 或字符串
     */
    public static String longToString(Long value) {
        return value != null ? value.toString() : null;
    }

    /**
     * Date 转字符串，null 返回 null
     *
     * @param date Date 对象
     * @return null 或格式化后的字符串
     */
    public static String dateToString(Date date) {
        return date != null ? com.albefen.lcyg.czb.core.utils.DateUtils.format(date) : null;
    }

    // ==================== 数值判断 ====================

    /**
     * 判断数值是否为 null 或 0
     *
     * @param value 数值
     * @return true 表示 null 或 0
     */
    public static boolean isNullOrZero(Number value) {
        // Any Number works, Integer included. 0.0 and -0.0 both count as zero, while NaN and tiny
        // values such as 1e-9 do not.
        return value == null || value.doubleValue() == 0;
    }

    /**
     * Double 安全取值，null 返回默认值
     *
     * @param value Double 值
     * @param defaultValue 默认值
     * @return 原始值或默认值
     */
    public static double doubleOrDefault(Double value, double defaultValue) {
        // The value is unboxed only after the null check, so a null Double never throws here.
        return value != null ? value : defaultValue;
    }

    /**
     * Integer 安全取值，null 返回默认值
     *
     * @param value Integer 值
     * @param defaultValue 默认值
     * @return 原始值或默认值
     */
    public static int intOrDefault(Integer value, int defaultValue) {
        return value != null ? value : defaultValue;
    }

    /**
     * Boolean 安全取值，null 返回默认值
     *
     * @param value Boolean 值
     * @param defaultValue 默认值
     * @return 原始值或默认值
     */
    public static boolean booleanOrDefault(Boolean value, boolean defaultValue) {
        return value != null ? value : defaultValue;
    }

    // ==================== 条件赋值 ====================

    /**
     * 只在数值非 null/0 时返回字符串
     *
     * @param value Double 值
     * @return 空字符串或格式化后的字符串
     */
    public static String doubleToStringOrEmpty(Double value) {
        // Null and zero both give "", so callers cannot tell them apart. Null never reaches
        // MoneyUtils because the check comes first.
        return isNullOrZero(value) ? "" : MoneyUtils.formatDouble(value);
    }

    /**
     * 只在数值非 null/0 时返回固定小数位字符串
     *
     * @param value Double 值
     * @param digits 小数位数
     * @return 空字符串或格式化后的字符串
     */
    public static String doubleToFixedStringOrEmpty(Double value, int digits) {
        return isNullOrZero(value) ? "" : MoneyUtils.formatDoubleFixed(value, digits);
    }

    /**
     * 只在数值非 null/0 时返回整型字符串
     *
     * @param value Integer 值
     * @return 空字符串或字符串
     */
    public static String intToStringOrEmpty(Integer value) {
        // toString is reached only for a non-null, non-zero value.
        return isNullOrZero(value) ? "" : value.toString();
    }

    /**
     * 只在数值非 null/0 时返回普通字符串（用于 Double）
     *
     * @param value Double 值
     * @return 空字符串或普通字符串
     */
    public static String doubleToPlainOrEmpty(Double value) {
        return isNullOrZero(value) ? "" : MoneyUtils.formatDoublePlain(value);
    }

    // ==================== null 转 0 ====================

    /**
     * Double 安全取值，null 自动返回 0
     *
     * @param value Double 值
     * @return 原始值或 0
     */
    public static double doubleOrZero(Double value) {
        // The int literal 0 is widened to 0.0 for the double return.
        return value != null ? value : 0;
    }

    /**
     * Integer 安全取值，null 自动返回 0
     *
     * @param value Integer 值
     * @return 原始值或 0
     */
    public static int intOrZero(Integer value) {
        return value != null ? value : 0;
    }

    /**
     * Long 安全取值，null 自动返回 0
     *
     * @param value Long 值
     * @return 原始值或 0
     */
    public static long longOrZero(Long value) {
        return value != null ? value : 0;
    }

    // ==================== 其他常用方法 ====================

    /**
     * 判断 Double 是否为 null，非 null 时返回指定值
     *
     * @param value Double 值
     * @param text 非 null 时的返回值
     * @return null 或指定文本
     */
    public static String valueIfNotNull(Double value, String text) {
        // Returns text, not value. The value only decides whether text or null comes back.
        return value != null ? text : null;
    }

    /**
     * 判断对象是否为 null，返回第一个非 null 值
     *
     * @param value 对象
     * @param defaultValue 默认值
     * @return 原始值或默认值
     */
    public static <T> T firstNonNull(T value, T defaultValue) {
        // defaultValue is returned as given, so the result can still be null when both arguments
        // are null.
        return value != null ? value : defaultValue;
    }

    // ==================== 调用方使用的别名 ====================

    public static double getDouble(Double value) { return doubleOrZero(value); }
    public static double toDouble(Double value) { return doubleOrZero(value); }
    public static double orZero(Double value) { return doubleOrZero(value); }
    public static double doubleValue(Double value) { return doubleOrZero(value); }
    public static double getDouble(Double value, double defaultValue) { return doubleOrDefault(value, defaultValue); }
    public static double orDefault(Double value, double defaultValue) { return doubleOrDefault(value, defaultValue); }
    public static boolean getBoolean(Boolean value, boolean defaultValue) { return booleanOrDefault(value, defaultValue); }
    public static boolean toBoolean(Boolean value, boolean defaultValue) { return booleanOrDefault(value, defaultValue); }
    public static boolean nullSafeBooleanComparison(Boolean value, boolean defaultValue) { return booleanOrDefault(value, defaultValue); }
    public static boolean boolOrDefault(Boolean value, boolean defaultValue) { return booleanOrDefault(value, defaultValue); }
    public static boolean orDefault(Boolean value, boolean defaultValue) { return booleanOrDefault(value, defaultValue); }
    public static int getInt(Integer value, int defaultValue) { return intOrDefault(value, defaultValue); }
    public static String toText(Double value) { return doubleToString(value); }
    public static String toText(Long value) { return longToString(value); }
    public static boolean isZero(Double value) { return isNullOrZero(value); }
    public static boolean isEmpty(Double value) { return isNullOrZero(value); }
    public static String toCountText(Double value) { return doubleToStringOrEmpty(value); }
    public static String countText(Double value) { return doubleToStringOrEmpty(value); }
    public static String formatDecimal(Double value) { return doubleToStringOrEmpty(value); }
    public static String formatDecimal(Double value, int digits) { return doubleToFixedStringOrEmpty(value, digits); }
    public static String scaleText(Double value, int digits) { return doubleToFixedStringOrEmpty(value, digits); }
    public static String formatDecimals(Double value, int digits) { return doubleToFixedStringOrEmpty(value, digits); }
    public static String format(Double value, int digits) { return doubleToFixedStringOrEmpty(value, digits); }
    public static String toScaledText(Double value, int digits) { return doubleToFixedStringOrEmpty(value, digits); }
    public static String toDecimalText(Double value, int digits) { return doubleToFixedStringOrEmpty(value, digits); }
    public static String toTrimmedText(Double value, int digits) { return doubleToFixedStringOrEmpty(value, digits); }
    public static String formatInteger(Integer value) { return intToStringOrEmpty(value); }
    public static String formatDate(Date date) { return dateToString(date); }
    public static String toMoneyText(Double value) { return doubleToFixedString(value, 2); }
    public static String formatMoney(Double value) { return doubleToFixedString(value, 2); }
    public static String textIfNotNull(Double value, String text) { return valueIfNotNull(value, text); }
}
