package com.albefen.lcyg.czb.support.util;

import android.content.Context;
import android.widget.ImageView;

import com.albefen.lcyg.czb.core.utils.GlideUtils;

/**
 * Loads an image address into a view; the work is GlideUtils'.
 */
public class ImageLoader {
    public static void load(Context context, String url, ImageView imageView) { GlideUtils.loadUrl(context, url, imageView); }
}
