/*
 * Reads a text file from the app's assets into one string, joining its lines with nothing between
 * them.
 */
package com.albefen.lcyg.czb.core.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class AssetTextReader {

    /**
     * 读取assets下的文本文件内容
     *
     * @param context  上下文对象
     * @param fileName 文件名（包含扩展名）
     * @return 文件内容字符串，失败时返回已读取的内容
     */
    public static String readAssetText(Context context, String fileName) {
        StringBuilder content = new StringBuilder();
        // Only IOException is caught, so a null context still throws out of the method instead of
        // yielding an empty string.
        try {
            AssetManager assetManager = context.getAssets();
            // 以流的方式读取文件
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(assetManager.open(fileName))
            )) {
                String line;
                // No separator is added back between lines, so a file holding "a", a line break
                // and "b" comes back as "ab".
                while ((line = reader.readLine()) != null) {
                    // 按行读取，去除回车并拼接
                    content.append(line);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return content.toString();
    }
}
