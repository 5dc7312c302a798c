package com.albefen.lcyg.czb.support.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.albefen.lcyg.czb.core.utils.CommonUtils;

/**
 * Unit names and money texts under the names some screens use; the work is CommonUtils'.
 */
public class DisplayUtil {
    public static String getWeightUnit() { return CommonUtils.getWeightUnit(); }
    public static String getExtraName() { return CommonUtils.getExtraFeeName(); }
    public static Drawable getUnpackDrawable(Context context) { return CommonUtils.getUnpackDrawable(context); }
    public static CharSequence formatMoneyText(Context context, String prefix, Double money) { return CommonUtils.buildMoneySpan(context, prefix, money); }
}
