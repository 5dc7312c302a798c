/*
 * Glide target that shows a loaded bitmap in an ImageView, then resizes the view so its height
 * follows the bitmap's aspect ratio at the view's current width.
 */
package com.albefen.lcyg.czb.setting.activity;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;

import com.bumptech.glide.request.transition.Transition;

class ResizeImageTarget extends SimpleTarget<Bitmap> {
    final SettingTenantManagerActivity activity;
    final ImageView imageView;

    ResizeImageTarget(SettingTenantManagerActivity activity, ImageView imageView) {
        super();
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap>
            transition) {
        // keep the view's width and scale its height to the bitmap's aspect ratio
        imageView.post(() -> {
            ViewGroup.LayoutParams lp = imageView.getLayoutParams();
            lp.width = imageView.getWidth();
            // This runs inside post so that getWidth is read on a later UI-thread pass. For
            // example, a view 600 wide and an 800x400 bitmap give 600/800 = 0.75, times 400 = 300
            // px height, truncated to int.
            lp.height = (int) MoneyUtils.multiply(MoneyUtils.divide(imageView.getWidth(),
                    resource.getWidth()), (double) resource
                    .getHeight());
            imageView.setLayoutParams(lp);
        });
        // The bitmap is shown at once, before the posted resize runs.
        imageView.setImageBitmap(resource);
    }
}
