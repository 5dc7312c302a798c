package com.albefen.lcyg.czb.core.utils;

import android.content.Context;

import java.io.File;

/**
 * Opens the system installer for a downloaded package; the work is FileDownloader's.
 */
public class ApkInstallUtils {
    public static void installApk(Context context, File file) { FileDownloader.installApk(context, file); }
}
