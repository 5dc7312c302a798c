/*
 * Sends the user to system screens: the dialer with a number filled in, a web address opened in
 * whatever app handles it, or the Bluetooth settings. Each public method builds an intent and
 * passes it to start, which adds the new-task flag when the context needs it.
 */
package com.albefen.lcyg.czb.core.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * 打开系统界面：拨号、浏览器、蓝牙设置。
 */
public class PhoneUtils2 {

    /**
     * Opens the dialer with the number filled in; an empty number does nothing.
     */
    public static void callPhone(Context context, String phone) {
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        start(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    public static void dial(Context context, String phone) { callPhone(context, phone); }

    public static void openBrowser(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void openUrl(Context context, String url) { openBrowser(context, url); }

    public static void openBluetoothSettings(Context context) {
        start(context, new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
    }

    private static void start(Context context, Intent intent) {
        // Starting an activity from a context that is not an Activity, such as the application
        // context, needs FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
