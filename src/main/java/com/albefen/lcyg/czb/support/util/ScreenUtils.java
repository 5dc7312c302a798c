/*
 * Screen width and height in ints, each from one DisplayUtils call.
 */
package com.albefen.lcyg.czb.support.util;

import android.content.Context;

import com.albefen.lcyg.czb.core.utils.DisplayUtils;

/**
 * Screen size; the work is DisplayUtils'.
 */
public class ScreenUtils {
    public static int getScreenWidth(Context context) { return DisplayUtils.getScreenWidth(context); }
    public static int getScreenHeight(Context context) { return DisplayUtils.getScreenHeight(context); }
}
