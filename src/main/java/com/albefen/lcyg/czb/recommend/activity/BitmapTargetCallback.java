/*
 * Shows a loaded bitmap in an ImageView and then, once the view has a width, resizes the view's
 * height so the image keeps its aspect ratio.
 */
package com.albefen.lcyg.czb.recommend.activity;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;

import com.bumptech.glide.request.transition.Transition;

/**
 * A Glide target that RecommendSubmitActivity hands to GlideUtils.loadUrlWithTarget when it opens
 * the image viewer dialog.
 */
class BitmapTargetCallback extends SimpleTarget<Bitmap> {
    final RecommendSubmitActivity activity;
    final ImageView view;

    BitmapTargetCallback(RecommendSubmitActivity activity, ImageView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        // scale the view height to keep the bitmap's aspect ratio
        view.post(
                () -> {
                    // The Runnable runs later on the UI thread, after layout, so getWidth()
                    // returns the measured width here rather than 0.
                    ViewGroup.LayoutParams lp = view.getLayoutParams();
                    lp.width = view.getWidth();
                    // Height is view width divided by bitmap width, times bitmap height, then
                    // truncated to int. For example, a view 1080 wide showing a 540 by 960 bitmap
                    // gives 1080 / 540 = 2.0, and 2.0 × 960 = 1920.
                    lp.height =
                            (int)
                                    MoneyUtils.multiply(
                                            MoneyUtils.divide(
                                                    view.getWidth(),
                                                    resource.getWidth()),
                                            (double) resource.getHeight());
                    view.setLayoutParams(lp);
                });
        // The bitmap is set at once, before the posted resize runs.
        view.setImageBitmap(resource);
    }
}
