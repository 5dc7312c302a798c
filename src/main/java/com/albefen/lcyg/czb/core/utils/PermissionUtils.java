/*
 * Checks at runtime whether the app holds the microphone, camera or external-storage write
 * permission; each method returns true when that permission is not granted and requests nothing.
 */
package com.albefen.lcyg.czb.core.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class PermissionUtils {
    /**
     * 是否拒绝录音权限
     */
    public static boolean isRecordAudioDenied(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 是否拒绝相机权限
     */
    public static boolean isCameraDenied(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 是否拒绝读写sdcard权限
     */
    public static boolean isStorageDenied(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Gives the same result as isCameraDenied under a second name.
     */
    public static boolean lacksCameraPermission(Context context) { return isCameraDenied(context); }
}
