/*
 * Reports taps on a text view's compound drawables to a listener, naming the side that was hit.
 * Drawable bounds can be forced to a size from attributes or setters, and
 * setCompoundDrawablesRelative applies that size only after init has read the attributes and set
 * the initialized flag. On each ACTION_DOWN, onTouchEvent rebuilds hit rectangles from the current
 * padding, view size and drawable bounds through getDrawableRects. The first rectangle containing
 * the touch point consumes the event.
 */
package com.albefen.lcyg.czb.core.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.albefen.lcyg.fbj.R;

/**
 * 带有前缀, 后缀, 上缀, 下缀等Drawable点击功能的TextView
 */
public class DrawableClickTextView extends AppCompatTextView {
    /**
     * May be null; a hit on a drawable is then still consumed, but nothing is notified.
     */
    private OnDrawableClickListener listener;

    // 自定义属性中设置的图标尺寸
    private int drawableWidth = -1;
    /**
     * -1 means no override for that dimension. The other dimension may still be set, and the unset
     * one falls back to the intrinsic size.
     */
    private int drawableHeight = -1;

    // Stays false while the super constructor runs, before the size fields hold their values.
    private boolean initialized;

    public DrawableClickTextView(Context context) {
        this(context, null);
    }

    public DrawableClickTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public DrawableClickTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    /**
     * 控件初始化
     *
     * @param context      上下文
     * @param attrs        属性
     * @param defStyleAttr 样式
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Index 1 gives the width and index 0 the height; hasValue keeps the -1 default when an
        // attribute is missing.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.DrawableClickTextView, defStyleAttr, 0);
        if (array.hasValue(1)) {
            drawableWidth = array.getDimensionPixelSize(1, -1);
        }
        if (array.hasValue(0)) {
            drawableHeight = array.getDimensionPixelSize(0, -1);
        }
        array.recycle();

        initialized = true;
        // Drawables set while the super constructor ran were not resized because initialized was
        // false; setting them again now applies the size.
        Drawable[] drawables = getCompoundDrawablesRelative();
        setCompoundDrawablesRelative(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    /**
     * 获取四个位置drawable的Rect区域
     *
     * @return [start_Rect, top_Rect, end_Rect, bottom_Rect]
     */
    private Rect[] getDrawableRects() {
        // Array slots follow ClickSide order (start, top, end, bottom), and onTouchEvent depends
        // on this. A slot is null when there is no drawable. Start and end hug the start and end
        // padding edges and are centered vertically. Top and bottom hug the top and bottom padding
        // and are centered horizontally.
        Rect[] rects = new Rect[4];
        Drawable[] drawables = getCompoundDrawablesRelative(); // [start, top, end, bottom]

        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();
        int paddingBottom = getPaddingBottom();
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        boolean rtl = getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;

        // Start区域 (左侧, RTL时右侧)
        if (drawables[0] != null) {
            Rect bounds = getDrawableBounds(drawables[0]);
            int width = bounds.width();
            int height = bounds.height();
            // Centered vertically in the padded area. Example: height 100, padding 10 top and
            // bottom, icon 24 gives top = 10 + (80 - 24) / 2 = 38.
            int top = paddingTop + (viewHeight - paddingTop - paddingBottom - height) / 2;
            // In RTL the start slot hugs the right padding edge instead of the left.
            int left = rtl ? viewWidth - paddingRight - width : paddingLeft;
            rects[0] = new Rect(left, top, left + width, top + height);
        }

        // End区域 (右侧, RTL时左侧)
        if (drawables[2] != null) {
            Rect bounds = getDrawableBounds(drawables[2]);
            int width = bounds.width();
            int height = bounds.height();
            int top = paddingTop + (viewHeight - paddingTop - paddingBottom - height) / 2;
            // Mirror of start: the right padding edge in LTR, and in RTL the left padding edge
            // plus the width.
            int right = rtl ? paddingLeft + width : viewWidth - paddingRight;
            rects[2] = new Rect(right - width, top, right, top + height);
        }

        // Top区域 (上方)
        if (drawables[1] != null) {
            Rect bounds = getDrawableBounds(drawables[1]);
            int width = bounds.width();
            int height = bounds.height();
            int left = paddingLeft + (viewWidth - paddingLeft - paddingRight - width) / 2;
            rects[1] = new Rect(left, paddingTop, left + width, paddingTop + height);
        }

        // Bottom区域 (下方)
        if (drawables[3] != null) {
            Rect bounds = getDrawableBounds(drawables[3]);
            int width = bounds.width();
            int height = bounds.height();
            int left = paddingLeft + (viewWidth - paddingLeft - paddingRight - width) / 2;
            int bottom = viewHeight - paddingBottom;
            rects[3] = new Rect(left, bottom - height, left + width, bottom);
        }

        return rects;
    }

    /**
     * 获取Drawable的边界Rect
     *
     * @param drawable 指定Drawable
     * @return Drawable边界Rect
     */
    private Rect getDrawableBounds(Drawable drawable) {
        if (drawable == null) {
            return null;
        }

        int width = drawable.getBounds().width();
        int height = drawable.getBounds().height();

        // Empty bounds fall back to the intrinsic size, and the clamp to 1 keeps every hit
        // rectangle at least 1x1, even for a drawable whose intrinsic size is -1.
        if (width <= 0) {
            width = drawable.getIntrinsicWidth();
        }
        if (height <= 0) {
            height = drawable.getIntrinsicHeight();
        }

        width = Math.max(1, width);
        height = Math.max(1, height);

        return new Rect(0, 0, width, height);
    }

    /**
     * 检查是否点击到了某个drawable
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the down event is tested. A hit returns true, so super.onTouchEvent never receives
        // that down event.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float x = event.getX();
            float y = event.getY();
            Rect[] rects = getDrawableRects();

            for (int i = 0; i < rects.length; i++) {
                // Coordinates are truncated to ints. Slots are checked start, top, end, bottom, so
                // where rectangles overlap the earlier slot wins.
                if (rects[i] != null && rects[i].contains((int) x, (int) y)) {
                    if (listener != null) {
                        listener.onDrawableClick(this, ClickSide.values()[i]);
                    }
                    return true;
                }
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 设置内置drawable尺寸大小
     *
     * @param start  前缀
     * @param top    上缀
     * @param end    后缀
     * @param bottom 下缀
     */
    @Override
    public void setCompoundDrawablesRelative(@Nullable Drawable start, @Nullable Drawable top, @Nullable Drawable end, @Nullable Drawable bottom) {
        // Each side is resized before it reaches the TextView, so layout and the hit rectangles
        // both use the resulting bounds.
        applyDrawableBounds(start); // start
        applyDrawableBounds(top); // top
        applyDrawableBounds(end); // end
        applyDrawableBounds(bottom); // bottom
        super.setCompoundDrawablesRelative(start, top, end, bottom);
    }

    /**
     * 根据自定义尺寸修改drawable尺寸
     *
     * @param drawable 目标drawable
     */
    private void applyDrawableBounds(@Nullable Drawable drawable) {
        // Does nothing before init finishes or when neither dimension is overridden, which leaves
        // the existing bounds. Example: width 48, height -1, intrinsic 32x32 gives bounds 48x32.
        if (initialized && drawable != null && (drawableWidth != -1 || drawableHeight != -1)) {
            int width = drawableWidth == -1 ? drawable.getIntrinsicWidth() : drawableWidth;
            int height = drawableHeight == -1 ? drawable.getIntrinsicHeight() : drawableHeight;
            drawable.setBounds(0, 0, width, height);
        }
    }

    public int getDrawableHeight() {
        return drawableHeight;
    }

    /**
     * Only stores the value and redraws. Drawables already set keep their bounds until they pass
     * through setCompoundDrawablesRelative again.
     */
    public void setDrawableHeight(int drawableHeight) {
        this.drawableHeight = drawableHeight;
        invalidate();
    }

    public int getDrawableWidth() {
        return drawableWidth;
    }

    /**
     * Same as setDrawableHeight: existing drawables are not resized here.
     */
    public void setDrawableWidth(int drawableWidth) {
        this.drawableWidth = drawableWidth;
        invalidate();
    }

    public void setOnDrawableClickListener(OnDrawableClickListener l) {
        listener = l;
    }

    /**
     * drawable点击回调
     */
    public interface OnDrawableClickListener {

        /**
         * drawable点击回调
         *
         * @param view 当前的View
         * @param side START/TOP/END/BOTTOM.
         */
        void onDrawableClick(View view, ClickSide side);
    }

    /**
     * drawable点击侧 <br/>
     * START(左)/TOP(上)/END(右)/BOTTOM(下)
     */
    public enum ClickSide {
        START, TOP, END, BOTTOM
    }
}
