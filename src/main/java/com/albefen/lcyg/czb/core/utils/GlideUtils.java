package com.albefen.lcyg.czb.core.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.j_2;
import com.albefen.lcyg.fbj.R;

import java.io.File;

/**
 * Every loader uses the same disk cache strategy and ties the request to the given context through
 * Glide.with.
 */
public class GlideUtils {
    public static void loadBitmap(Context context, Bitmap bitmap, ImageView imageView, int defaultIconId) {
        ((RequestBuilder) ((RequestBuilder) Glide.with(context).load(bitmap).T(defaultIconId)).diskCacheStrategy(DiskCacheStrategy.a)).into(imageView);
    }

    public static void loadFile(Context context, File file, ImageView imageView) {
        // Falls back to ic_default_pic while loading.
        loadFileWithPlaceholder(context, file, imageView, R.drawable.ic_default_pic);
    }

    public static void loadFileWithPlaceholder(Context context, File file, ImageView imageView, int placeholderResId) {
        ((RequestBuilder) ((RequestBuilder) Glide.with(context).load(file).T(placeholderResId)).diskCacheStrategy(DiskCacheStrategy.a)).into(imageView);
    }

    public static void loadUrl(Context context, String imagePath, ImageView imageView) {
        // Falls back to ic_default_pic while loading.
        loadUrlWithPlaceholder(context, imagePath, imageView, R.drawable.ic_default_pic);
    }

    public static void loadUrlWithPlaceholder(Context context, String imagePath, ImageView imageView, int placeholderResId) {
        ((RequestBuilder) ((RequestBuilder) Glide.with(context).load(imagePath).T(placeholderResId)).diskCacheStrategy(DiskCacheStrategy.a)).into(imageView);
    }

    public static void loadBitmapUrl(Context context, String url, ImageView imageView, int placeholderResId, RequestListener<Bitmap> listener) {
        // The listener is optional and is attached before into, so it sees this request.
        RequestBuilder requestBuilder = (RequestBuilder) ((RequestBuilder) Glide.with(context).i().load(url).T(placeholderResId)).diskCacheStrategy(DiskCacheStrategy.a);
        if (listener != null) {
            requestBuilder.x0(listener);
        }
        requestBuilder.into(imageView);
    }

    public static void loadBitmapUrlWithTarget(Context context, String url, ImageView imageView, int placeholderResId, RequestListener<Bitmap> listener, j_2<Bitmap> target) {
        // The listener and the target are both optional; either one may be null.
        RequestBuilder requestBuilder = (RequestBuilder) ((RequestBuilder) Glide.with(context).i().load(url).T(placeholderResId)).diskCacheStrategy(DiskCacheStrategy.a);
        if (listener != null) {
            requestBuilder.x0(listener);
        }
        if (target != null) {
            requestBuilder.s0(target);
        }
    }

    public static void loadUrlWithTarget(Context context, String url, ImageView imageView, RequestListener<Bitmap> listener, j_2<Bitmap> target) {
        // Falls back to ic_default_pic while loading.
        loadBitmapUrlWithTarget(context, url, imageView, R.drawable.ic_default_pic, listener, target);
    }
}
