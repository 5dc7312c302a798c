/*
 * Extends the app-compat edit text with a tap-to-clear icon. The icon sits in one compound
 * drawable slot and shows only while the field holds text. The slot comes from the view's tag at
 * construction. The view registers itself as its own text watcher, so every text change re-runs
 * setClearIconVisible, and onTouchEvent hit-tests the icon area to empty the field and notify an
 * optional listener.
 */
package com.albefen.lcyg.czb.core.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.albefen.lcyg.fbj.R;

public class ClearEditText extends AppCompatEditText implements TextWatcher {

    private boolean showClear = true;
    private Drawable clearIcon;
    private IconPosition clearIconPosition = IconPosition.END;

    private OnClearListener clickListener;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        Object tag = getTag();
        if (tag != null) {
            // The tag must be a whole number: 0 is start, 1 top, 2 end and 3 bottom, and any other
            // number falls back to end. Non-numeric text makes Integer.parseInt throw.
            clearIconPosition = IconPosition.valueOf(Integer.parseInt(tag.toString()));
        }
        // getCompoundDrawablesRelative returns start, top, end and bottom in that order, which
        // matches the enum ordinals. A drawable already set in the chosen slot is therefore reused
        // as the clear icon.
        clearIcon = getCompoundDrawablesRelative()[clearIconPosition.ordinal()];
        if (clearIcon == null) {
            clearIcon = getResources().getDrawable(R.drawable.ic_select_clear);
        }
        // Bounds are set by hand because setCompoundDrawablesRelative draws with the drawable's
        // current bounds, not its intrinsic size.
        clearIcon.setBounds(0, 0, getResources().getDimensionPixelSize(R.dimen.size_dp_18), getResources().getDimensionPixelSize(R.dimen.size_dp_18));
        setClearIconVisible(false);
        addTextChangedListener(this);
    }

    private void setClearIconVisible(boolean isVisible) {
        Drawable right = isVisible && showClear ? clearIcon : null;
        // Only the chosen slot is replaced; the other three drawables are read back and kept. For
        // top or bottom, the same four are reapplied, so the icon never appears there.
        if (clearIconPosition == IconPosition.START) {
            setCompoundDrawablesRelative(right,
                    getCompoundDrawablesRelative()[1],
                    getCompoundDrawablesRelative()[2],
                    getCompoundDrawablesRelative()[3]);
        } else if (clearIconPosition == IconPosition.END) {
            setCompoundDrawablesRelative(getCompoundDrawablesRelative()[0],
                    getCompoundDrawablesRelative()[1],
                    right,
                    getCompoundDrawablesRelative()[3]);
        } else {
            setCompoundDrawablesRelative(getCompoundDrawablesRelative()[0],
                    getCompoundDrawablesRelative()[1],
                    getCompoundDrawablesRelative()[2],
                    getCompoundDrawablesRelative()[3]);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        setClearIconVisible(s.length() > 0);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (clearIcon != null && event.getAction() == MotionEvent.ACTION_DOWN) {
            boolean isInnerWidth;
            int x = (int) event.getX();

            if (clearIconPosition == IconPosition.START) {
                // getTotalPaddingLeft includes the drawable and its padding, so the hit strip is
                // the drawable column between the plain and the total padding.
                isInnerWidth = x < getTotalPaddingLeft() && x > getPaddingLeft();
            } else {
                // Example: width 300, right padding 10 and an 18 px icon with no drawable padding
                // give a total right padding of 28, so x must lie strictly between 272 and 290.
                isInnerWidth = (x > getWidth() - getTotalPaddingRight()) && (x < getWidth() - getPaddingRight());
            }

            int drawableHeight = clearIcon.getBounds().height();
            int y = (int) event.getY();
            // The icon is taken as vertically centred: height 48 with an 18 px icon gives offset
            // 15 and a hit band from 15 to 33.
            int offset = (getHeight() - drawableHeight) / 2;
            boolean isInnerHeight = y > offset && y < (offset + drawableHeight);
            if (isInnerWidth && isInnerHeight) {
                // The listener runs before setText, so it still sees the old text.
                if (clickListener != null) {
                    clickListener.onClick(this);
                }
                setText("");
                // Returning true keeps the base class from handling this down event.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    public void setOnClearBtnClickListener(OnClearListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setShowClear(boolean showClear) {
        this.showClear = showClear;
        // Re-applies visibility at once from the current text, so toggling takes effect without
        // waiting for an edit.
        setClearIconVisible(getText().length() > 0);
    }

    public interface OnClearListener {
        void onClick(View v);
    }

    // 四个方向的drawable
    private enum IconPosition {
        START, TOP, END, BOTTOM;

        public static IconPosition valueOf(int value) {
            for (IconPosition position : values()) {
                if (value == position.ordinal()) {
                    return position;
                }
            }
            return END;
        }
    }

}
