/*
 * Draws a button's compound drawable and its text as one block centred in the content area,
 * instead of leaving them pinned to an edge. Every drawable passed in gets bounds at the origin,
 * sized either by the two size attributes read in the constructor or by the drawable's own
 * intrinsic size. At draw time, onDraw takes the first drawable present in the order start, end,
 * top, bottom. It sets a gravity that pushes the content against that side, measures the drawable,
 * text and padding, and shifts the canvas by half the leftover space before the superclass draws.
 */
package com.albefen.lcyg.czb.core.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.albefen.lcyg.fbj.R;

/**
 * 图标文本居中按钮
 *
 * @see AppCompatButton
 */
public class DrawableCenterButton extends AppCompatButton {

    /**
     * Width in pixels for every compound drawable, read from styleable index 1; -1 means unset,
     * and it only takes effect when drawableHeight is also set.
     */
    private final int drawableWidth;

    /**
     * Height in pixels for every compound drawable, read from styleable index 0; -1 means unset.
     */
    private final int drawableHeight;

    public DrawableCenterButton(Context context) {
        this(context, null);
    }

    public DrawableCenterButton(Context context, AttributeSet attrs) {
        // Uses the platform textViewStyle attribute as the default style source.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public DrawableCenterButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.DrawableCenterTextView);
        drawableWidth = attributes.getDimensionPixelSize(1, -1);
        drawableHeight = attributes.getDimensionPixelSize(0, -1);
        attributes.recycle();
        // Passes the drawables already attached back through the override so they get bounds from
        // the sizes just read; the fields are final and only hold their values from here on.
        Drawable[] drawables = this.getCompoundDrawablesRelative();
        this.setCompoundDrawablesRelative(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    /**
     * 获取内容高度
     *
     * @return 内容高度
     */
    private int getContentHeight() {
        // Clamped at zero so padding larger than the view never gives a negative height to the
        // centring maths in onDraw.
        return Math.max(0, this.getHeight() - this.getPaddingTop() - this.getPaddingBottom());
    }

    /**
     * 获取内容宽度
     *
     * @return 内容宽度
     */
    private int getContentWidth() {
        // Same clamp for width; onDraw subtracts the block length from this value.
        return Math.max(0, this.getWidth() - this.getPaddingLeft() - this.getPaddingRight());
    }

    /**
     * Height of the text block used for top and bottom drawables, or 0 when there is no text to
     * measure.
     */
    private float getTextHeight() {
        float textHeight = 0.0f;
        Layout textLayout = this.getLayout();
        if (textLayout != null && textLayout.getLineCount() > 0) {
            Paint.FontMetrics fontMetrics = this.getPaint().getFontMetrics();
            // Font line height (bottom minus top) does not depend on the glyphs and covers a
            // single line only, even when the text wraps.
            textHeight = fontMetrics.bottom - fontMetrics.top;
        } else {
            String text = this.getText() != null ? this.getText().toString() : "";
            if (!TextUtils.isEmpty(text)) {
                Rect rect = new Rect();
                this.getPaint().getTextBounds(text, 0, text.length(), rect);
                // With no layout yet, falls back to the tight glyph bounds, which can be shorter
                // than the font line height.
                textHeight = rect.height();
            }
        }
        return textHeight;
    }

    private float getTextWidth() {
        float textWidth = 0.0f;
        Layout textLayout = this.getLayout();
        if (textLayout != null && textLayout.getLineCount() > 0) {
            textWidth = textLayout.getLineWidth(0);
        } else {
            String text = this.getText() != null ? this.getText().toString() : "";
            if (!TextUtils.isEmpty(text)) {
                textWidth = this.getPaint().measureText(text);
            }
        }
        return textWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Resets gravity on every draw, so with no drawable the text stays centred both ways and
        // no translation is applied.
        this.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        // Sets anti-aliasing and bitmap filtering on every paint used on this canvas, without
        // clearing any flags.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                                                      Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        Drawable[] drawables = this.getCompoundDrawablesRelative();
        boolean isRtl = this.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        int contentWidth = this.getContentWidth();
        int contentHeight = this.getContentHeight();
        if (drawables[0] != null) {
            this.setGravity(Gravity.CENTER_VERTICAL);
            // Bounds start at 0, so right is the drawable width.
            float targetLength = drawables[0].getBounds().right;
            targetLength = TextUtils.isEmpty(this.getText()) ? targetLength : targetLength + this.getTextWidth() + this.getCompoundDrawablePadding();
            // Example: content 200, drawable 24, text 80, padding 8 gives a block of 112, so LTR
            // shifts right by 44; under RTL the content sits at the right edge and the shift is
            // -44.
            canvas.translate(isRtl ? (targetLength - contentWidth) / 2f : (contentWidth - targetLength) / 2f, 0);
        } else if (drawables[2] != null) {
            // The start slot wins when both start and end are set; only one drawable ever drives
            // the offset.
            this.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            float targetLength = drawables[2].getBounds().right;
            targetLength = TextUtils.isEmpty(this.getText()) ? targetLength : targetLength + this.getTextWidth() + this.getCompoundDrawablePadding();
            // Gravity END places the block at the end edge, so the signs are reversed from the
            // start case: LTR moves left by half the spare width.
            canvas.translate(isRtl ? (contentWidth - targetLength) / 2f : (targetLength - contentWidth) / 2f, 0);
        } else if (drawables[1] != null) {
            this.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
            float targetLength = drawables[1].getBounds().bottom;
            targetLength = TextUtils.isEmpty(this.getText()) ? targetLength : targetLength + (this.getTextHeight() + this.getCompoundDrawablePadding());
            // Example: content height 100, drawable 24, text 20, padding 8 gives 52, so the block
            // moves down by 24 from the top.
            canvas.translate(0, (contentHeight - targetLength) / 2f);
        } else if (drawables[3] != null) {
            this.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
            float targetLength = drawables[3].getBounds().bottom;
            targetLength = TextUtils.isEmpty(this.getText()) ? targetLength : targetLength + (this.getTextHeight() + this.getCompoundDrawablePadding());
            // Mirror of the top case: the block sits at the bottom, so a negative offset lifts it
            // up by half the spare height.
            canvas.translate(0, (targetLength - contentHeight) / 2f);
        }
        // Must run after translate so the superclass draws text and drawable in the shifted
        // coordinate space.
        super.onDraw(canvas);
    }

    /**
     * Gives every non-null drawable bounds anchored at (0,0) before handing them on; onDraw relies
     * on this by reading right and bottom as width and height.
     */
    @Override
    public void setCompoundDrawablesRelative(@Nullable Drawable start,
                                             @Nullable Drawable top,
                                             @Nullable Drawable end,
                                             @Nullable Drawable bottom) {
        if (start != null) {
            // Both sizes must be set; if only one attribute is present, the intrinsic size is used
            // instead.
            if (drawableWidth != -1 && drawableHeight != -1) {
                start.setBounds(0, 0, drawableWidth, drawableHeight);
            } else {
                start.setBounds(0, 0, start.getIntrinsicWidth(), start.getIntrinsicHeight());
            }
        }
        if (end != null) {
            if (drawableWidth != -1 && drawableHeight != -1) {
                end.setBounds(0, 0, drawableWidth, drawableHeight);
            } else {
                end.setBounds(0, 0, end.getIntrinsicWidth(), end.getIntrinsicHeight());
            }
        }
        if (top != null) {
            if (drawableWidth != -1 && drawableHeight != -1) {
                top.setBounds(0, 0, drawableWidth, drawableHeight);
            } else {
                top.setBounds(0, 0, top.getIntrinsicWidth(), top.getIntrinsicHeight());
            }
        }
        if (bottom != null) {
            if (drawableWidth != -1 && drawableHeight != -1) {
                bottom.setBounds(0, 0, drawableWidth, drawableHeight);
            } else {
                bottom.setBounds(0, 0, bottom.getIntrinsicWidth(), bottom.getIntrinsicHeight());
            }
        }
        // Called after the bounds are set, because the superclass lays out compound drawables from
        // their current bounds.
        super.setCompoundDrawablesRelative(start, top, end, bottom);
    }

}
