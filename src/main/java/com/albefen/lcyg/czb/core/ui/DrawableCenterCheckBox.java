/*
 * Check box that centres its compound drawable together with its text inside the padded area.
 * Drawable sizes come from two styleable attributes read at construction, with each drawable's
 * intrinsic size as a fallback, and the override of setCompoundDrawablesRelative applies them
 * whenever drawables are set. Before each draw, onDraw picks the first drawable present among
 * start, end, top and bottom. It aligns the content to that side with gravity, then translates the
 * canvas by half the difference between the content size and the drawable-plus-text length.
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
import androidx.appcompat.widget.AppCompatCheckBox;

import com.albefen.lcyg.fbj.R;

/**
 * 图标文本居中复选框
 *
 * @see AppCompatCheckBox
 */
public class DrawableCenterCheckBox extends AppCompatCheckBox {

    /**
     * Pixel width forced on each compound drawable, from styleable index 1; -1 when absent, and
     * used only together with drawableHeight.
     */
    private final int drawableWidth;

    /**
     * Pixel height forced on each compound drawable, from styleable index 0; -1 when absent.
     */
    private final int drawableHeight;

    public DrawableCenterCheckBox(Context context) {
        this(context, null);
    }

    public DrawableCenterCheckBox(Context context, AttributeSet attrs) {
        // Defaults to the platform checkboxStyle attribute for styling.
        this(context, attrs, android.R.attr.checkboxStyle);
    }

    public DrawableCenterCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.DrawableCenterTextView);
        drawableWidth = attributes.getDimensionPixelSize(1, -1);
        drawableHeight = attributes.getDimensionPixelSize(0, -1);
        attributes.recycle();
        // Runs the drawables already set back through the override so they pick up bounds from the
        // sizes just read.
        Drawable[] drawables = this.getCompoundDrawablesRelative();
        this.setCompoundDrawablesRelative(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    /**
     * 获取内容高度
     *
     * @return 内容高度
     */
    private int getContentHeight() {
        // Never negative: padding larger than the view yields 0 rather than a negative offset
        // base.
        return Math.max(0, this.getHeight() - this.getPaddingTop() - this.getPaddingBottom());
    }

    /**
     * 获取内容宽度
     *
     * @return 内容宽度
     */
    private int getContentWidth() {
        // Width counterpart used as the reference length for horizontal centring.
        return Math.max(0, this.getWidth() - this.getPaddingLeft() - this.getPaddingRight());
    }

    /**
     * 获取文本高度
     *
     * @return 文本高度
     */
    private float getTextHeight() {
        float textHeight = 0.0f;
        Layout textLayout = this.getLayout();
        if (textLayout != null && textLayout.getLineCount() > 0) {
            Paint.FontMetrics fontMetrics = this.getPaint().getFontMetrics();
            // Measures the whole font line height (bottom minus top), so one line is counted even
            // if the text has several.
            textHeight = fontMetrics.bottom - fontMetrics.top;
        } else {
            String text = this.getText() != null ? this.getText().toString() : "";
            if (!TextUtils.isEmpty(text)) {
                Rect rect = new Rect();
                this.getPaint().getTextBounds(text, 0, text.length(), rect);
                // Without a layout, uses the tight glyph bounds of the whole string instead; an
                // empty string leaves the result at 0.
                textHeight = rect.height();
            }
        }
        return textHeight;
    }

    /**
     * 获取文本宽度
     *
     * @return 文本宽度
     */
    private float getTextWidth() {
        float textWidth = 0.0f;
        Layout textLayout = this.getLayout();
        if (textLayout != null && textLayout.getLineCount() > 0) {
            // Only the first line's width counts, so multi-line text is centred by its first line.
            textWidth = textLayout.getLineWidth(0);
        } else {
            String text = this.getText() != null ? this.getText().toString() : "";
            if (!TextUtils.isEmpty(text)) {
                // Fallback before layout: measures the full string with the current paint.
                textWidth = this.getPaint().measureText(text);
            }
        }
        return textWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Default gravity when no drawable is present; the branches below overwrite it for the
        // chosen side.
        this.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        // Turns on anti-aliasing and bitmap filtering for all drawing on this canvas.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                                                      Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        Drawable[] drawables = this.getCompoundDrawablesRelative();
        boolean isRtl = this.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        int contentWidth = this.getContentWidth();
        int contentHeight = this.getContentHeight();
        if (drawables[0] != null) {
            this.setGravity(Gravity.CENTER_VERTICAL);
            // Bounds start at 0, so right equals the drawable width; with empty text the block is
            // just the drawable.
            float targetLength = drawables[0].getBounds().right;
            targetLength = TextUtils.isEmpty(this.getText()) ? targetLength : targetLength + this.getTextWidth() + this.getCompoundDrawablePadding();
            // Example: content 160, drawable 20, text 60, padding 4 gives 84, so LTR moves right
            // by 38; under RTL, where start is the right edge, it moves left by 38.
            canvas.translate(isRtl ? (targetLength - contentWidth) / 2f : (contentWidth - targetLength) / 2f, 0);
        } else if (drawables[2] != null) {
            // Reached only when there is no start drawable; the end drawable is aligned to the end
            // edge.
            this.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            float targetLength = drawables[2].getBounds().right;
            targetLength = TextUtils.isEmpty(this.getText()) ? targetLength : targetLength + this.getTextWidth() + this.getCompoundDrawablePadding();
            // Sign is flipped from the start case because the block begins at the end edge: LTR
            // moves left, RTL moves right.
            canvas.translate(isRtl ? (contentWidth - targetLength) / 2f : (targetLength - contentWidth) / 2f, 0);
        } else if (drawables[1] != null) {
            this.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
            float targetLength = drawables[1].getBounds().bottom;
            targetLength = TextUtils.isEmpty(this.getText()) ? targetLength : targetLength + (this.getTextHeight() + this.getCompoundDrawablePadding());
            // Example: content height 80, drawable 24, text 16, padding 4 gives 44, shifting down
            // by 18 from the top edge.
            canvas.translate(0, (contentHeight - targetLength) / 2f);
        } else if (drawables[3] != null) {
            this.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
            float targetLength = drawables[3].getBounds().bottom;
            targetLength = TextUtils.isEmpty(this.getText()) ? targetLength : targetLength + (this.getTextHeight() + this.getCompoundDrawablePadding());
            // The block is aligned to the bottom, so the negative offset raises it by half the
            // spare height.
            canvas.translate(0, (targetLength - contentHeight) / 2f);
        }
        // Drawn after translation so the superclass output lands at the centred position.
        super.onDraw(canvas);
    }

    /**
     * Fixes the bounds of each non-null drawable at the origin before handing them to the
     * superclass; null slots pass through untouched.
     */
    @Override
    public void setCompoundDrawablesRelative(@Nullable Drawable start,
                                             @Nullable Drawable top,
                                             @Nullable Drawable end,
                                             @Nullable Drawable bottom) {
        if (start != null) {
            // Attribute sizes apply only when both width and height are set; otherwise each
            // drawable keeps its intrinsic size.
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
        // Bounds must already be set here, because the superclass positions compound drawables
        // from their existing bounds.
        super.setCompoundDrawablesRelative(start, top, end, bottom);
    }

}
