// Replacement for the unserved library XPopup 2.x (com.lxj.xpopup), written from this app's callers.
package com.lxj.xpopup.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

public class XPopupUtils {
    private static DisplayMetrics metrics(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) wm.getDefaultDisplay().getRealMetrics(dm); else dm = context.getResources().getDisplayMetrics();
        return dm;
    }

    public static int getAppWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Height available to the app: the screen less the navigation bar. */
    public static int getAppHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static boolean isLayoutRtl(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    private static int dimen(String name) {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static int getStatusBarHeight() {
        return dimen("status_bar_height");
    }

    public static int getNavBarHeight() {
        return dimen("navigation_bar_height");
    }

    /** Caps the content's size: a positive popupWidth/Height fixes it, maxWidth/Height limits it once measured. */
    public static void applyPopupSize(final View content, final int maxWidth, final int maxHeight,
                                      final int popupWidth, final int popupHeight, final Runnable afterApply) {
        ViewGroup.LayoutParams params = content.getLayoutParams();
        if (popupWidth > 0) params.width = popupWidth;
        if (popupHeight > 0) params.height = popupHeight;
        content.setLayoutParams(params);
        content.post(() -> {
            ViewGroup.LayoutParams p = content.getLayoutParams();
            boolean changed = false;
            if (maxWidth > 0 && content.getMeasuredWidth() > maxWidth) { p.width = maxWidth; changed = true; }
            if (maxHeight > 0 && content.getMeasuredHeight() > maxHeight) { p.height = maxHeight; changed = true; }
            if (changed) content.setLayoutParams(p);
            if (afterApply != null) {
                if (changed) content.post(afterApply); else afterApply.run();
            }
        });
    }
}
