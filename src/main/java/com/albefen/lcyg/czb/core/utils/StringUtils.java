/*
 * Small string helpers that treat null and "" alike through TextUtils.isEmpty, so both count as
 * missing. They pick defaults, parse numbers with a fallback, trim, cut and mask text. Most
 * methods after the alias comment forward to the core ones with the same arguments.
 */
package com.albefen.lcyg.czb.core.utils;

import android.text.TextUtils;

import androidx.annotation.Nullable;

public class StringUtils {

    public static String nullToEmpty(@Nullable String value) {
        // Only null becomes "". Any non-empty text, even spaces, is returned as it is.
        return TextUtils.isEmpty(value) ? "" : value;
    }

    public static String choose(String source, String ifTrue, String ifFalse) {
        // The source itself is never returned and only chooses between the other two: empty gives
        // ifTrue, anything else gives ifFalse.
        return TextUtils.isEmpty(source) ? ifTrue : ifFalse;
    }

    /**
     * 解析double串 为空返回默认值
     */
    public static double parseDoubleOr(String value, double def) {
        // Only null and "" fall back to def. Other text that is not a number, such as " " or
        // "abc", throws NumberFormatException.
        return TextUtils.isEmpty(value) ? def : Double.parseDouble(value);
    }

    public static int parseIntOr(String value, int def) {
        // "1.5" is not an int and throws NumberFormatException, as does text outside the int
        // range.
        return TextUtils.isEmpty(value) ? def : Integer.parseInt(value);
    }

    public static Double parseDoubleObjOr(String value, Double def) {
        // The result is boxed, so def may be null, and empty input then yields null.
        return TextUtils.isEmpty(value) ? def : Double.valueOf(value);
    }

    /**
     * 字符串为空返回默认值
     */
    public static String orDefault(String v, String defaultVal) {
        return TextUtils.isEmpty(v) ? defaultVal : v;
    }

    public static String emptyToNull(@Nullable String value) {
        // Turns "" into null and keeps any other text, the reverse of nullToEmpty.
        return TextUtils.isEmpty(value) ? null : value;
    }

    /**
     * 去掉字符串末尾的空白字符（包括空格、换行、回车等）
     */
    public static String trimTrailingWhitespace(String printDataA) {
        int len = printDataA.length();
        // Every char at or below the space character counts as whitespace, which covers tabs,
        // newlines and other control characters: "abc \r\n" gives "abc". The same instance is
        // returned when nothing is removed, and a null argument throws NullPointerException.
        while (len > 0 && printDataA.charAt(len - 1) <= ' ') {
            len--;
        }
        return (len < printDataA.length()) ? printDataA.substring(0, len) : printDataA;
    }

    // 调用方使用的别名
    public static double parseDouble(String value, double def) { return parseDoubleOr(value, def); }
    public static double toDouble(String value, double def) { return parseDoubleOr(value, def); }
    public static double parseDoubleOrDefault(String value, double def) { return parseDoubleOr(value, def); }
    public static double toDoubleOrDefault(String value, double def) { return parseDoubleOr(value, def); }
    public static double toDoubleValue(String value, double def) { return parseDoubleOr(value, def); }
    public static Double parseDouble(String value, Double def) { return parseDoubleObjOr(value, def); }
    public static Double toDouble(String value, Double def) { return parseDoubleObjOr(value, def); }
    public static Double parseDoubleOrDefault(String value, Double def) { return parseDoubleObjOr(value, def); }
    public static Double parseDoubleOrNull(String value, Double def) { return parseDoubleObjOr(value, def); }
    public static Double toDoubleOrNull(String value, Double def) { return parseDoubleObjOr(value, def); }
    public static Double toDoubleObject(String value, Double def) { return parseDoubleObjOr(value, def); }
    public static Double parseNullableDouble(String value, Double def) { return parseDoubleObjOr(value, def); }
    public static Double parseBoxedDouble(String value, Double def) { return parseDoubleObjOr(value, def); }
    public static int toInt(String value, int def) { return parseIntOr(value, def); }
    public static int parseInt(String value, int def) { return parseIntOr(value, def); }
    public static String ifEmptyElse(String source, String ifEmpty, String otherwise) { return choose(source, ifEmpty, otherwise); }
    public static String defaultIfEmpty(String source, String ifEmpty, String otherwise) { return choose(source, ifEmpty, otherwise); }
    public static String ifEmpty(String source, String ifEmpty, String otherwise) { return choose(source, ifEmpty, otherwise); }
    public static String selectString(String source, String ifEmpty, String otherwise) { return choose(source, ifEmpty, otherwise); }
    public static String wrapIfPresent(String source, String ifEmpty, String otherwise) { return choose(source, ifEmpty, otherwise); }
    public static String emptyOrElse(String source, String ifEmpty, String otherwise) { return choose(source, ifEmpty, otherwise); }
    /**
     * This three-argument orDefault forwards to choose, not to the two-argument default lookup:
     * orDefault("", "a", "b") gives "a" and orDefault("x", "a", "b") gives "b".
     */
    public static String orDefault(String source, String ifEmpty, String otherwise) { return choose(source, ifEmpty, otherwise); }
    public static String selectText(String source, String ifEmpty, String otherwise) { return choose(source, ifEmpty, otherwise); }
    public static String wrapOrDefault(String source, String ifEmpty, String otherwise) { return choose(source, ifEmpty, otherwise); }
    public static String defaultIfEmpty(String value, String defaultVal) { return orDefault(value, defaultVal); }
    public static String stringOrDefault(String value, String defaultVal) { return orDefault(value, defaultVal); }
    public static String valueOrDefault(String value, String defaultVal) { return orDefault(value, defaultVal); }
    public static String firstNonEmpty(String value, String defaultVal) { return orDefault(value, defaultVal); }
    public static String normalize(String value) { return nullToEmpty(value); }
    public static String orEmpty(String value) { return nullToEmpty(value); }
    public static String emptyIfNull(String value) { return nullToEmpty(value); }
    public static String valueOrEmpty(String value) { return nullToEmpty(value); }
    public static String toDisplayText(String value) { return nullToEmpty(value); }
    public static String clean(String value) { return emptyToNull(value); }
    /**
     * Null, or text already within length, comes back unchanged. Longer text is cut to its first
     * length chars, so truncate("abcdef", 3) gives "abc". A negative length with non-null text
     * throws from substring.
     */
    public static String truncate(String value, int length) { return value == null || value.length() <= length ? value : value.substring(0, length); }
    public static String maskPhone(String phone) {
        // The middle four digits of an 11-digit number are hidden; other text is shown as it is.
        if (phone == null || phone.length() != 11) return nullToEmpty(phone);
        // Example: "13812345678" becomes "138****5678", and a null phone comes back as "".
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
    public static String emptyToDefault(String value, String defaultVal) { return orDefault(value, defaultVal); }
    public static Double toNullableDouble(String value, Double def) { return parseDoubleObjOr(value, def); }
    /**
     * Null gives "", and other text is trimmed at both ends, so " a " gives "a".
     */
    public static String trimOrEmpty(String value) { return nullToEmpty(value).trim(); }
}
