package com.albefen.lcyg.czb.core.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.provider.MediaStore;
import android.view.View;

/**
 * 截图：把 View 画成 Bitmap、存到相册；以及批量设置 View 的显示。
 */
public class ScreenshotUtils {

    /**
     * views[i] is shown when visible[i] is true and gone otherwise; null views are skipped.
     */
    public static void setVisibilityArray(View[] views, boolean[] visible) {
        for (int i = 0; i < views.length; i++) {
            if (views[i] != null) {
                views[i].setVisibility(visible[i] ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Measures and lays out the view at exactly width x height, so a view that is not on screen
     * can be drawn.
     */
    public static View layoutViewToSize(Context context, View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return view;
    }

    /**
     * Draws the view at its current size; null when it has no size yet.
     */
    public static Bitmap captureView(View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE); // JPEG keeps no transparency: the view's dark text goes on white
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Saves the bitmap to the gallery and tells the user.
     */
    public static void saveViewScreenshot(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        String uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
                "IMG_" + System.currentTimeMillis(), null);
        ToastUtils.showShort(uri == null ? "保存失败" : "已保存到相册");
    }
}
