/*
 * Checks user input against precompiled regular expressions. Every check except isNormalText
 * rejects null and empty text first; isNormalText accepts null, and its pattern ends in *, so it
 * also accepts the empty string. The other methods are other names for isMobile or isNormalText,
 * apart from call, which hands off to PhoneUtils2.
 */
package com.albefen.lcyg.czb.core.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 输入校验：手机号、邮箱、QQ、车牌、名称不含特殊字符。
 */
public class PhoneUtils {

    /**
     * A 1, then 3 to 9, then nine digits, for 11 in all: 13800000000 passes and 12800000000 fails.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    /**
     * 5 to 12 digits with no leading zero.
     */
    private static final Pattern QQ = Pattern.compile("^[1-9]\\d{4,11}$");
    private static final Pattern NUMERIC = Pattern.compile("^\\d+$");
    private static final Pattern ALPHANUMERIC = Pattern.compile("^[A-Za-z0-9]+$");
    /**
     * Chinese characters, letters, digits, spaces and - _ ( ) . only.
     */
    private static final Pattern NORMAL_TEXT = Pattern.compile("^[\\u4e00-\\u9fa5A-Za-z0-9 _\\-()（）.]*$");
    /**
     * One Chinese character, one upper-case letter, then 4 to 6 letters or digits, for 6 to 8
     * characters in all.
     */
    private static final Pattern CAR_NO = Pattern.compile("^[\\u4e00-\\u9fa5][A-Z][A-Z0-9]{4,6}$");

    /**
     * An 11-digit mainland mobile number starting with 13 to 19.
     */
    public static boolean isMobile(String phone) {
        return !TextUtils.isEmpty(phone) && MOBILE.matcher(phone).matches();
    }

    /**
     * Empty text counts as normal.
     */
    public static boolean isNormalText(String text) {
        return text == null || NORMAL_TEXT.matcher(text).matches();
    }

    public static boolean isEmail(String email) {
        return !TextUtils.isEmpty(email) && EMAIL.matcher(email).matches();
    }

    public static boolean isQq(String qq) {
        return !TextUtils.isEmpty(qq) && QQ.matcher(qq).matches();
    }

    public static boolean isNumeric(String text) {
        return !TextUtils.isEmpty(text) && NUMERIC.matcher(text).matches();
    }

    /**
     * Letters and digits only.
     */
    public static boolean isAlphanumeric(String text) {
        return !TextUtils.isEmpty(text) && ALPHANUMERIC.matcher(text).matches();
    }

    public static boolean isValidCarNo(String carNo) {
        // The text is upper-cased before matching, so letters typed in lower case still pass.
        return !TextUtils.isEmpty(carNo) && CAR_NO.matcher(carNo.toUpperCase()).matches();
    }

    public static boolean isMobileNumber(String phone) { return isMobile(phone); }

    public static boolean isMobilePhone(String phone) { return isMobile(phone); }

    public static boolean isPhone(String phone) { return isMobile(phone); }

    public static boolean isPhoneNumber(String phone) { return isMobile(phone); }

    public static boolean isValidPhone(String phone) { return isMobile(phone); }

    public static boolean isValidName(String text) { return isNormalText(text); }

    public static boolean isValidText(String text) { return isNormalText(text); }

    public static boolean hasNoSpecialChar(String text) { return isNormalText(text); }

    public static boolean hasNoSpecialChars(String text) { return isNormalText(text); }

    public static void call(Context context, String phone) { PhoneUtils2.callPhone(context, phone); }
}
