/*
 * Turns Base64 text into a Bitmap, returning null when any step throws.
 */
package com.albefen.lcyg.czb.core.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

public class Base64Images {


    /**
     * 解码base64 bitmap
     *
     * @param base64Data base64编码图片数据
     * @return bitmap 图片
     */
    public static Bitmap decodeBase64Bitmap(String base64Data) {
        Bitmap bitmap = null;
        try {
            // base64解码成byte数组
            byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
            // decodeByteArray itself returns null for bytes that are not a supported image, so
            // null can come from either path.
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
