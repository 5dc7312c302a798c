package cache;

import android.content.Context;

import com.albefen.lcyg.czb.core.utils.FileUtils;

import java.io.File;

/**
 * 缓存目录：创建、取路径、删除。
 */
public class CacheDirUtils {

    /**
     * The app's temporary file folder, under the cache dir.
     */
    public static String getCacheDir(Context context) {
        return context.getCacheDir() + File.separator + "temp_cache";
    }

    public static String getImageCacheDir(Context context) {
        return FileUtils.getImageCacheDir(context);
    }

    /**
     * Makes the folder if it is missing and gives its path back.
     */
    public static String createDir(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return path;
    }

    public static void registerDir(String path) {
        createDir(path);
    }

    public static String ensureDir(String path) {
        return createDir(path);
    }

    public static String getDirPath(String path) {
        return createDir(path);
    }

    /**
     * Deletes the folder with everything in it.
     */
    public static void deleteDir(String path) {
        FileUtils.deleteFile(new File(path), true);
    }
}
