/*
 * On any broadcast it gets, this receiver reads the saved upgrade file name and installs the APK
 * with that name from the app's external Downloads folder.
 */
package com.albefen.lcyg.czb.core.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;

import com.albefen.lcyg.czb.core.utils.ApkInstallUtils;
import com.albefen.lcyg.czb.core.utils.PrefsUtils;

import java.io.File;

public class DownloadCompleteReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String fileName = PrefsUtils.getString("upgradeFileName");
        // A null or empty saved name means no upgrade is pending, so nothing is installed.
        if (TextUtils.isEmpty(fileName)) {
            return;
        }

        // The path is the app-specific Downloads folder plus the saved name, so the download must
        // have been stored there under that exact name.
        ApkInstallUtils.installApk(context, new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName));
    }
}
