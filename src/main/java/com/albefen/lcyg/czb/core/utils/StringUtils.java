package com.albefen.lcyg.czb.core.utils;

import android.text.TextUtils;

import androidx.annotation.Nullable;

public class StringUtils {

    public static String nullToEmpty(@Nullable String value) {
        return TextUtils.isEmpty(value) ? "" : value;
    }

    public static String choose(String source, String ifTrue, String ifFalse) {
        return TextUtils.isEmpty(source) ? ifTrue : ifFalse;
    }

    /**
     * 解析double串 为空返回默认值
     */
    public static double parseDoubleOr(String value, double def) {
        return TextUtils.isEmpty(value) ? def : Double.parseDouble(value);
    }

    public static int parseIntOr(String value, int def) {
        return TextUtils.isEmpty(value) ? def : Integer.parseInt(value);
    }

    public static Double parseDoubleObjOr(String value, Double def) {
        return TextUtils.isEmpty(value) ? def : Double.valueOf(value);
    }

    /**
     * 字符串为空返回默认值
     */
    public static String orDefault(String v, String defaultVal) {
        return TextUtils.isEmpty(v) ? defaultVal : v;
    }

    public static String emptyToNull(@Nullable String value) {
        return TextUtils.isEmpty(value) ? null : value;
    }

    /**
     * 去掉字符串末尾的空白字符（包括空格、换行、回车等）
     */
    public static String trimTrailingWhitespace(String printDataA) {
        int len = printDataA.length();
        while (len > 0 && printDataA.charAt(len - 1) <= ' ') {
            len--;
        }
        return (len < printDataA.length()) ? printDataA.substring(0, len) : printDataA;
    }

}
