package com.albefen.lcyg.czb.core.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Unit names and money texts under the names some screens use; the work is CommonUtils'.
 */
public class UnitUtils {
    public static String getWeightUnit() { return CommonUtils.getWeightUnit(); }
    public static String getExtraName() { return CommonUtils.getExtraFeeName(); }
    public static Drawable getUnpackIcon(Context context) { return CommonUtils.getUnpackDrawable(context); }
    public static CharSequence formatMoney(Context context, String prefix, Double money) { return CommonUtils.buildMoneySpan(context, prefix, money); }
}
