/*
 * Supplies a device identifier that stays fixed once chosen. It is kept in a private
 * SharedPreferences file, and the lookup falls back from the stored value to ANDROID_ID and then
 * to a random UUID.
 */
package com.albefen.lcyg.czb.core.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import com.albefen.lcyg.czb.core.application.App;

import java.util.UUID;

public class DeviceUtils {


    private static SharedPreferences prefs;

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceId() {
        // The stored value is tried first, then ANDROID_ID, then a new UUID. The result is written
        // back on every call, so later calls keep returning the first value chosen even if
        // ANDROID_ID changes.
        String deviceId = getPrefs().getString("deviceId", "");
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = getAndroidId(App.getInstance());
        }
        if (TextUtils.isEmpty(deviceId)) {
            //android_id 为空的话
            deviceId = generateUuid();
        }
        getPrefs().edit().putString("deviceId", deviceId).apply();
        return deviceId;
    }


    private static SharedPreferences getPrefs() {
        // Created lazily from the App instance on first use and reused after that.
        if (prefs == null) {
            prefs = App.getInstance().getSharedPreferences("by_device_config", Context.MODE_MULTI_PROCESS);
        }
        return prefs;
    }

    /**
     * 生成默认设备标识：UUID（32 位十六进制，无横线）。
     */
    private static String generateUuid() {
        return UUID.randomUUID().toString().replaceAll("-", "");
    }



}
