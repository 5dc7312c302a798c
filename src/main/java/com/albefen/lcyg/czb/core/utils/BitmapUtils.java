/*
 * Encodes a bitmap as in-memory PNG bytes, optionally recycling it; a null bitmap throws
 * IllegalArgumentException.
 */
package com.albefen.lcyg.czb.core.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BitmapUtils {
    public static byte[] toPngBytes(Bitmap bitmap, boolean recycle) {
        if (bitmap == null)
            throw new IllegalArgumentException("Bitmap为空，请检查你的参数");
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        // Recycling comes after compression, so the bytes are already written; callers passing
        // true must not use the bitmap again.
        if (recycle)
            bitmap.recycle();
        byte[] data = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }
}
