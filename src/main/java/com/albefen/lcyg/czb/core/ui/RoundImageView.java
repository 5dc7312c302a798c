/*
 * Clips an image view's drawing to a rectangle with rounded corners before the normal image
 * drawing runs.
 */
package com.albefen.lcyg.czb.core.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view with rounded corners.
 */
public class RoundImageView extends AppCompatImageView {

    private final Path path = new Path();
    private final RectF rect = new RectF();

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is 6 dp converted to pixels, so at density 2.0 the corners are 12 px.
        float radius = 6 * getResources().getDisplayMetrics().density;
        rect.set(0, 0, getWidth(), getHeight());
        // The path is reused, so it is reset each frame; without the reset, round rects from
        // earlier sizes would pile up in it.
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // The clip must be set before super.onDraw so no image pixels outside the rounded path are
        // painted.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
