/*
 * Turns a text into its MD5 digest written as upper-case hex; encode is another name for encrypt.
 */
package com.albefen.lcyg.czb.core.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 密码摘要：发送给后台和与本地员工密码比较时用同一种形式。
 */
public class CryptoUtils {

    /**
     * MD5 of the UTF-8 bytes as 32 upper-case hex digits; null stays null.
     */
    public static String encrypt(String text) {
        if (text == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Each byte is masked to 0..255 and padded to two digits, so 10 becomes "0A" and
                // the result is always 32 characters.
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    public static String encode(String text) { return encrypt(text); }
}
