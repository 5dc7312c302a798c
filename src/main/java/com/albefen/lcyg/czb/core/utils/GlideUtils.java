/*
 * Thin wrappers over Glide that load a bitmap, file or URL into a view with a placeholder. They
 * use DiskCacheStrategy.ALL, which caches both the source data and the transformed result.
 * Overloads without a placeholder argument fall back to ic_default_pic. The bitmap-URL variants
 * decode with asBitmap and attach a RequestListener only when one is given.
 */
package com.albefen.lcyg.czb.core.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.albefen.lcyg.fbj.R;

import java.io.File;

public class GlideUtils {
    /**
     * defaultIconId shows until the in-memory bitmap is ready.
     */
    public static void loadBitmap(Context context, Bitmap bitmap, ImageView imageView, int defaultIconId) {
        Glide.with(context).load(bitmap).placeholder(defaultIconId).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    public static void loadFile(Context context, File file, ImageView imageView) {
        loadFileWithPlaceholder(context, file, imageView, R.drawable.ic_default_pic);
    }

    public static void loadFileWithPlaceholder(Context context, File file, ImageView imageView, int placeholderResId) {
        Glide.with(context).load(file).placeholder(placeholderResId).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    public static void loadUrl(Context context, String imagePath, ImageView imageView) {
        loadUrlWithPlaceholder(context, imagePath, imageView, R.drawable.ic_default_pic);
    }

    /**
     * Glide.with(context) ties the request to that context's lifecycle, so the load is cancelled
     * when the host is destroyed.
     */
    public static void loadUrlWithPlaceholder(Context context, String imagePath, ImageView imageView, int placeholderResId) {
        Glide.with(context).load(imagePath).placeholder(placeholderResId).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    /**
     * A null listener is skipped, so the request then runs without callbacks.
     */
    public static void loadBitmapUrl(Context context, String url, ImageView imageView, int placeholderResId, RequestListener<Bitmap> listener) {
        RequestBuilder requestBuilder = Glide.with(context).asBitmap().load(url).placeholder(placeholderResId).diskCacheStrategy(DiskCacheStrategy.ALL);
        if (listener != null) {
            requestBuilder.listener(listener);
        }
        requestBuilder.into(imageView);
    }

    /**
     * A non-null target takes priority over the ImageView. With both null, the request is built
     * but never started.
     */
    public static void loadBitmapUrlWithTarget(Context context, String url, ImageView imageView, int placeholderResId, RequestListener<Bitmap> listener, Target<Bitmap> target) {
        RequestBuilder requestBuilder = Glide.with(context).asBitmap().load(url).placeholder(placeholderResId).diskCacheStrategy(DiskCacheStrategy.ALL);
        if (listener != null) {
            requestBuilder.listener(listener);
        }
        if (target != null) {
            requestBuilder.into(target);
        } else if (imageView != null) {
            requestBuilder.into(imageView);
        }
    }

    /**
     * Uses ic_default_pic as the placeholder.
     */
    public static void loadUrlWithTarget(Context context, String url, ImageView imageView, RequestListener<Bitmap> listener, Target<Bitmap> target) {
        loadBitmapUrlWithTarget(context, url, imageView, R.drawable.ic_default_pic, listener, target);
    }

    /**
     * Alias of loadUrlWithPlaceholder; load below is an alias of loadUrl.
     */
    public static void loadImageWithPlaceholder(Context context, String imagePath, ImageView imageView, int placeholderResId) { loadUrlWithPlaceholder(context, imagePath, imageView, placeholderResId); }

    public static void load(Context context, String imagePath, ImageView imageView) { loadUrl(context, imagePath, imageView); }
}
