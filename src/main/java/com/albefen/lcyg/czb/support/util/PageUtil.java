package com.albefen.lcyg.czb.support.util;

import android.app.Activity;

import com.albefen.lcyg.czb.core.utils.CommonUtils;

/**
 * Leaves a screen whose data is missing; the work is CommonUtils'.
 */
public class PageUtil {
    public static void finishWithError(Activity activity) { CommonUtils.showDataErrorDialog(activity); }
}
