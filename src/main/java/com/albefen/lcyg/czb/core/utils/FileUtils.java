/*
 * Copies and deletes single files or whole directory trees with plain java.io streams, and builds
 * cache directory paths from an Android Context. When include is false, copyFile copies one file's
 * bytes in 1 KB chunks and creates the target's parent folders first. When include is true, it
 * lists the source folder, copies each regular file into the target folder under the same name and
 * recurses into each subfolder. deleteFile works the same way: without include it makes one delete
 * attempt, and with include it walks the tree depth-first so each folder is emptied before its own
 * delete.
 */
package com.albefen.lcyg.czb.core.utils;

import cache.CacheDirUtils;
import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件操作工具类
 * 提供文件复制、删除等操作
 */
public class FileUtils {
    /**
     * 复制文件
     * @param from    源文件路径，若为文件夹则复制该文件夹所有内容
     * @param to      目标文件路径，若为文件夹则存放旧文件夹所有内容
     * @param include 若为文件夹时是否复制包含的子文件夹，即将所有内容复制
     * @throws IOException
     */
    public static void copyFile(String from, String to, boolean include) throws IOException {
        // With include false the source is treated as a single file, and a missing source returns
        // quietly without creating anything at the destination.
        if (!include) {
            if (new File(from).exists()) {
                //进行文件流的关闭
                try (InputStream is = new FileInputStream(from)) {
                    File imageFile = new File(to);
                    // Parent folders are made first so the output stream can open a path whose
                    // folders do not exist yet.
                    imageFile.getParentFile().mkdirs();
                    imageFile.createNewFile();
                    try (FileOutputStream fos = new FileOutputStream(imageFile)) {
                        byte[] temp = new byte[1024];
                        int i;
                        //不停地从旧文件中读取信息写入到新的文件中
                        while ((i = is.read(temp)) != -1) {
                            fos.write(temp, 0, i);
                        }
                    }
                }
            }
            return;
        }
        //0- 创建需要复制的文件夹
        new File(to).mkdirs();
        String[] dirList;
        File temp = null;
        //1- 获取该文件夹下的所有文件
        dirList = new File(from).list();
        int i = 0;
        //2- 遍历所有文件
        for (i = 0; i < dirList.length; i++) {
            //3- 拼接文件路径
            if (from.endsWith(File.separator)) {
                temp = new File(from + dirList[i]);
            } else {
                temp = new File(from + File.separator + dirList[i]);
            }
            //4- 若为文件，则复制文件内容
            if (temp.isFile()) {
                //关闭流
                try (FileInputStream fin = new FileInputStream(temp);
                     //针对每个文件存入不同的路径
                     FileOutputStream fos = new FileOutputStream(to + File.separator + temp.getName())) {
                    byte[] buffer = new byte[1024];
                    int c;
                    while ((c = fin.read(buffer)) != -1) {
                        fos.write(buffer, 0, c);
                    }
                    //清空存储数据
                    fos.flush();
                }
            }
            // 若为文件夹则进行递归复制
            if (temp.isDirectory()) {
                // The recursive call keeps include true, so folders are copied at every depth.
                copyFile(from + File.separator + dirList[i], to + File.separator + dirList[i], true);
            }
        }
    }

    /**
     * 删除文件或文件夹
     * @param file 要删除的文件或文件夹
     * @param include 若为文件夹时是否删除包含的子文件夹，即删除所有内容
     */
    public static void deleteFile(File file, boolean include) {
        // 文件不存在直接跳过
        if (!file.exists()) {
            return;
        }
        // Without include, a folder that still has content is left in place, because File.delete
        // only removes empty directories.
        if (!include) {
            file.delete();
            return;
        }
        // 删除文件
        if (file.isFile()) {
            file.delete();
            return;
        }
        // 删除文件夹
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            // listFiles returns null when the folder cannot be listed; both that case and an empty
            // listing end in a single delete of the folder itself.
            if (files == null || files.length == 0) {
                file.delete();
                return;
            }
            for (File subFile : files) {
                deleteFile(subFile, true);
            }
            // This runs after the children are removed, since a directory can only be deleted once
            // it is empty.
            file.delete();
        }
    }

    /**
     * 获取图片缓存目录
     */
    public static String getImageCacheDir(Context context) {
        // Only builds the path string; the folder itself is not created here.
        return context.getCacheDir() + File.separator + "image_product_temp_cache";
    }

    public static String getCacheDir(Context context) { return CacheDirUtils.getCacheDir(context); }
}
