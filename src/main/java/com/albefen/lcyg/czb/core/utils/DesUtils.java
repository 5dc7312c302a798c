/*
 * Builds a signature string by DES-encrypting the input with a key made from a pass string. The
 * cipher bytes are written as uppercase hex after a fixed prefix.
 */
package com.albefen.lcyg.czb.core.utils;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DesUtils {


    private static String toHex(byte[] buf) {
        String str = "";
        for (int n = 0; n < buf.length; n++) {
            // Masking with 255 turns a signed byte into 0–255, and a single digit gets a leading
            // zero so each byte takes exactly two characters: -1 becomes "FF" and 10 becomes "0A".
            String s = Integer.toHexString(buf[n] & 255);
            if (s.length() == 1) {
                str = str + "0" + s;
            } else {
                str = str + s;
            }
        }
        return str.toUpperCase();

    }

    // 加密失败时原样返回输入
    public static final String sign(String encryptStr, String passStr) {
        String result = encryptStr;
        try {
            // Both strings become bytes in the platform default charset. DESKeySpec uses the first
            // 8 key bytes and throws on a shorter key, and that exception lands in the empty
            // catch.
            result = "A135266AEA7E17A3" + toHex(desEncrypt(encryptStr.getBytes(), passStr.getBytes()));
        } catch (Exception e) {
        }
        return result;
    }

    private static byte[] desEncrypt(byte[] buf, byte[] key) throws Exception {
        SecureRandom sr = new SecureRandom();
        DESKeySpec des_key = new DESKeySpec(key);
        SecretKeyFactory key_factory = SecretKeyFactory.getInstance("DES");
        SecretKey the_key = key_factory.generateSecret(des_key);
        Cipher encrypt_cipher = Cipher.getInstance("DES");
        encrypt_cipher.init(Cipher.ENCRYPT_MODE, the_key, sr);
        return encrypt_cipher.doFinal(buf);
    }
}
