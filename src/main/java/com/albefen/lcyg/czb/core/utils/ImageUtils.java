package com.albefen.lcyg.czb.core.utils;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads an image address into a view; the work is GlideUtils'.
 */
public class ImageUtils {
    public static void loadImage(Context context, String url, ImageView imageView) { GlideUtils.loadUrl(context, url, imageView); }
}
