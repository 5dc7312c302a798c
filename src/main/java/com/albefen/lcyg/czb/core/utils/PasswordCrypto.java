package com.albefen.lcyg.czb.core.utils;

/**
 * Keyed encryption of account names; the work is DesUtils'.
 */
public class PasswordCrypto {
    public static String encryptWithKey(String text, String key) { return DesUtils.sign(text, key); }
}
