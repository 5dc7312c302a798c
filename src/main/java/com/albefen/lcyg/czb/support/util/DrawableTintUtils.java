package com.albefen.lcyg.czb.support.util;

import android.graphics.drawable.Drawable;

import com.albefen.lcyg.czb.core.utils.DrawableTinter;

/**
 * Tints a drawable; the work is DrawableTinter's.
 */
public class DrawableTintUtils {
    public static Drawable tint(Drawable drawable, int color) { return DrawableTinter.tint(drawable, color); }
}
