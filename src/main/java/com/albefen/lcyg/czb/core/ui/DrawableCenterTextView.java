/*
 * Draws a text view's compound drawable and its text as one block centered in the content area.
 * The constructor reads an optional fixed drawable size, and setCompoundDrawablesRelative gives
 * every incoming drawable bounds anchored at 0,0, using either that size or the drawable's
 * intrinsic one. onDraw picks the first present drawable in the order start, end, top, bottom. It
 * sets a gravity that packs the text against that drawable, measures drawable plus padding plus
 * text, and shifts the canvas by half the unused space before the TextView draws.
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
import androidx.appcompat.widget.AppCompatTextView;

import com.albefen.lcyg.fbj.R;

/**
 * Drawable与文本整体居中显示的TextView
 */
public class DrawableCenterTextView extends AppCompatTextView {

    /**
     * Fixed pixel size for all compound drawables, or -1 when the attribute is absent; the fixed
     * size is used only when both are set.
     */
    private final int drawableWidth;
    private final int drawableHeight;

    public DrawableCenterTextView(Context context) {
        this(context, null);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Styleable index 1 gives the width and index 0 the height; a missing value comes back as
        // -1.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.DrawableCenterTextView);
        drawableWidth = array.getDimensionPixelSize(1, -1);
        drawableHeight = array.getDimensionPixelSize(0, -1);
        array.recycle();
        // Passes the drawables already set back through the override below, now that the size
        // fields hold their read values.
        Drawable[] drawables = getCompoundDrawablesRelative();
        setCompoundDrawablesRelative(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    /**
     * Padded content size, clamped to 0 so a view smaller than its padding never yields a negative
     * span.
     */
    private int getContentHeight() {
        return Math.max(0, getHeight() - getPaddingTop() - getPaddingBottom());
    }

    private int getContentWidth() {
        return Math.max(0, getWidth() - getPaddingLeft() - getPaddingRight());
    }

    /**
     * Height of a single line: the font's top-to-bottom extent once a layout exists, otherwise the
     * glyph bounds of the whole text, and 0 for empty text.
     */
    private float getTextHeight() {
        float textHeight = 0;
        Layout layout = getLayout();
        if (layout != null && layout.getLineCount() > 0) {
            Paint.FontMetrics fontMetrics = getPaint().getFontMetrics();
            textHeight = fontMetrics.bottom - fontMetrics.top;
        } else {
            String text = getText() != null ? getText().toString() : "";
            if (!TextUtils.isEmpty(text)) {
                Rect bounds = new Rect();
                getPaint().getTextBounds(text, 0, text.length(), bounds);
                textHeight = bounds.height();
            }
        }
        return textHeight;
    }

    /**
     * Counts only the first laid-out line, or the measured width of the whole string before layout
     * exists; 0 for empty text.
     */
    private float getTextWidth() {
        float textWidth = 0;
        Layout layout = getLayout();
        if (layout != null && layout.getLineCount() > 0) {
            textWidth = layout.getLineWidth(0);
        } else {
            String text = getText() != null ? getText().toString() : "";
            if (!TextUtils.isEmpty(text)) {
                textWidth = getPaint().measureText(text);
            }
        }
        return textWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Gravity is reset on every draw, and each branch below overrides it so the text sits
        // beside the drawable and one canvas shift moves both.
        setGravity(Gravity.CENTER);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        Drawable[] drawables = getCompoundDrawablesRelative();
        boolean isRtl = getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        int contentWidth = getContentWidth();
        int contentHeight = getContentHeight();
        if (drawables[0] != null) {
            setGravity(Gravity.CENTER_VERTICAL);
            // Bounds start at 0,0, so right is the width. Example: content 200, drawable 24,
            // padding 8, text 100 gives used 132 and an LTR shift of (200 - 132) / 2 = 34; RTL
            // flips the sign.
            int drawableWidth = drawables[0].getBounds().right;
            float contentWidthUsed = drawableWidth;
            if (!TextUtils.isEmpty(getText())) {
                contentWidthUsed += getTextWidth() + getCompoundDrawablePadding();
            }
            canvas.translate(isRtl ? (contentWidthUsed - contentWidth) / 2 : (contentWidth - contentWidthUsed) / 2, 0);
        } else if (drawables[2] != null) {
            // End gravity packs the block against the far edge, so the LTR shift is negative and
            // pulls it back by half the free width.
            setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            int drawableWidth = drawables[2].getBounds().right;
            float contentWidthUsed = drawableWidth;
            if (!TextUtils.isEmpty(getText())) {
                contentWidthUsed += getTextWidth() + getCompoundDrawablePadding();
            }
            canvas.translate(isRtl ? (contentWidth - contentWidthUsed) / 2 : (contentWidthUsed - contentWidth) / 2, 0);
        } else if (drawables[1] != null) {
            setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            // Top gravity stacks the drawable and one text line from the top, so shifting down by
            // half the leftover height centers them; the bottom branch mirrors this by shifting
            // up.
            int drawableHeight = drawables[1].getBounds().bottom;
            float contentHeightUsed = drawableHeight;
            if (!TextUtils.isEmpty(getText())) {
                contentHeightUsed += getTextHeight() + getCompoundDrawablePadding();
            }
            canvas.translate(0, (contentHeight - contentHeightUsed) / 2);
        } else if (drawables[3] != null) {
            setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            int drawableHeight = drawables[3].getBounds().bottom;
            float contentHeightUsed = drawableHeight;
            if (!TextUtils.isEmpty(getText())) {
                contentHeightUsed += getTextHeight() + getCompoundDrawablePadding();
            }
            canvas.translate(0, (contentHeightUsed - contentHeight) / 2);
        }
        super.onDraw(canvas);
    }

    @Override
    public void setCompoundDrawablesRelative(@Nullable Drawable start, @Nullable Drawable top, @Nullable Drawable end, @Nullable Drawable bottom) {
        // Left and top stay 0 on every branch, which lets onDraw read the width from right and the
        // height from bottom.
        if (start != null) {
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
        super.setCompoundDrawablesRelative(start, top, end, bottom);
    }
}
