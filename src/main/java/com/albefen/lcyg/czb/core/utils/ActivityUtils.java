package com.albefen.lcyg.czb.core.utils;

import android.app.Activity;

/**
 * Leaves a screen whose data is missing; the work is CommonUtils'.
 */
public class ActivityUtils {
    public static void onDataMissing(Activity activity) { CommonUtils.showDataErrorDialog(activity); }
}
