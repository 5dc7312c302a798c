/*
 * Radio button that lays its compound drawable and text out as a single centred block inside the
 * padded area. Drawable bounds are fixed whenever drawables are set, from the two size attributes
 * read in the constructor or else from intrinsic sizes. On each draw, onDraw selects the first
 * drawable present in the order start, end, top, bottom and sets gravity so the content hugs that
 * side. It then computes the drawable plus padding plus text length and translates the canvas by
 * half the spare room before the superclass paints, so the block ends up centred on that axis.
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
import androidx.appcompat.widget.AppCompatRadioButton;

import com.albefen.lcyg.fbj.R;

/**
 * 图标文本居中单选框
 *
 * @see AppCompatRadioButton
 */
public class DrawableCenterRadioButton extends AppCompatRadioButton {

    /**
     * Width in pixels used for all compound drawables, from styleable index 1; -1 when the
     * attribute is missing, and effective only with drawableHeight.
     */
    private final int drawableWidth;

    /**
     * Height in pixels used for all compound drawables, from styleable index 0; -1 when missing.
     */
    private final int drawableHeight;

    public DrawableCenterRadioButton(Context context) {
        this(context, null);
    }

    public DrawableCenterRadioButton(Context context, AttributeSet attrs) {
        // Defaults to the platform radioButtonStyle attribute for styling.
        this(context, attrs, android.R.attr.radioButtonStyle);
    }

    public DrawableCenterRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.DrawableCenterTextView);
        drawableWidth = attributes.getDimensionPixelSize(1, -1);
        drawableHeight = attributes.getDimensionPixelSize(0, -1);
        attributes.recycle();
        // Re-applies the drawables already attached so they are resized with the sizes read above.
        Drawable[] drawables = this.getCompoundDrawablesRelative();
        this.setCompoundDrawablesRelative(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    /**
     * 获取内容高度
     *
     * @return 内容高度
     */
    private int getContentHeight() {
        // Clamped at zero so oversized padding cannot make the vertical offset base negative.
        return Math.max(0, this.getHeight() - this.getPaddingTop() - this.getPaddingBottom());
    }

    /**
     * 获取内容宽度
     *
     * @return 内容宽度
     */
    private int getContentWidth() {
        // Clamped the same way; this is the length horizontal centring divides around.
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
            // Uses the font line height (bottom minus top) rather than the actual glyphs, and
            // counts a single line even for wrapped text.
            textHeight = fontMetrics.bottom - fontMetrics.top;
        } else {
            String text = this.getText() != null ? this.getText().toString() : "";
            if (!TextUtils.isEmpty(text)) {
                Rect rect = new Rect();
                this.getPaint().getTextBounds(text, 0, text.length(), rect);
                // Before layout, takes the tight bounds of the rendered glyphs; empty text keeps
                // the height at 0.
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
            textWidth = textLayout.getLineWidth(0);
        } else {
            String text = this.getText() != null ? this.getText().toString() : "";
            if (!TextUtils.isEmpty(text)) {
                // Fallback before layout: the full string is measured with the view's paint.
                textWidth = this.getPaint().measureText(text);
            }
        }
        return textWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Start from full centring; without any compound drawable, this gravity alone places the
        // text and the canvas is not moved.
        this.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        // Every paint drawn through this canvas gets anti-aliasing and bitmap filtering added.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                                                      Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        Drawable[] drawables = this.getCompoundDrawablesRelative();
        boolean isRtl = this.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        int contentWidth = this.getContentWidth();
        int contentHeight = this.getContentHeight();
        if (drawables[0] != null) {
            this.setGravity(Gravity.CENTER_VERTICAL);
            // Bounds are anchored at 0, so right is the drawable width; text width and padding are
            // added only when text is non-empty.
            float targetLength = drawables[0].getBounds().right;
            targetLength = TextUtils.isEmpty(this.getText()) ? targetLength : targetLength + this.getTextWidth() + this.getCompoundDrawablePadding();
            // Example: content 240, drawable 32, text 100, padding 12 gives 144, so LTR moves
            // right by 48 and RTL moves left by 48.
            canvas.translate(isRtl ? (targetLength - contentWidth) / 2f : (contentWidth - targetLength) / 2f, 0);
        } else if (drawables[2] != null) {
            // Used only without a start drawable; content is pushed to the end edge first.
            this.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            float targetLength = drawables[2].getBounds().right;
            targetLength = TextUtils.isEmpty(this.getText()) ? targetLength : targetLength + this.getTextWidth() + this.getCompoundDrawablePadding();
            // Opposite sign to the start branch, since the block starts at the end edge and must
            // move back toward the middle.
            canvas.translate(isRtl ? (contentWidth - targetLength) / 2f : (targetLength - contentWidth) / 2f, 0);
        } else if (drawables[1] != null) {
            this.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
            float targetLength = drawables[1].getBounds().bottom;
            targetLength = TextUtils.isEmpty(this.getText()) ? targetLength : targetLength + (this.getTextHeight() + this.getCompoundDrawablePadding());
            // Example: content height 120, drawable 32, text 24, padding 8 gives 64, so the block
            // moves down by 28.
            canvas.translate(0, (contentHeight - targetLength) / 2f);
        } else if (drawables[3] != null) {
            this.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
            float targetLength = drawables[3].getBounds().bottom;
            targetLength = TextUtils.isEmpty(this.getText()) ? targetLength : targetLength + (this.getTextHeight() + this.getCompoundDrawablePadding());
            // The block rests on the bottom edge, so this negative offset lifts it by half the
            // leftover height.
            canvas.translate(0, (targetLength - contentHeight) / 2f);
        }
        // The superclass draws after the translation, so text and drawable appear at the shifted
        // position.
        super.onDraw(canvas);
    }

    /**
     * Sets origin-anchored bounds on each non-null drawable before passing all four on; onDraw
     * reads right and bottom as the drawable size.
     */
    @Override
    public void setCompoundDrawablesRelative(@Nullable Drawable start,
                                             @Nullable Drawable top,
                                             @Nullable Drawable end,
                                             @Nullable Drawable bottom) {
        if (start != null) {
            // The fixed size is used only when both attributes are set; a single attribute falls
            // back to intrinsic dimensions.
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
        // Called last because the superclass lays out compound drawables from the bounds they
        // already carry.
        super.setCompoundDrawablesRelative(start, top, end, bottom);
    }

}
