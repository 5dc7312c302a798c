/*
 * A text view variant of the tap-to-clear widget. The icon sits in one compound drawable slot and
 * shows while the text is non-empty and showClear is on; tapping it empties the text. The slot and
 * showClear come from the CustomHintTextView styled attributes at construction. The view watches
 * its own text, so every change, including setText from code, re-runs setClearIconVisible, and
 * clearText gives the same clearing without a touch.
 */
package com.albefen.lcyg.czb.core.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.albefen.lcyg.fbj.R;

public class ClearTextView extends AppCompatTextView implements TextWatcher {

    /**
     * initAttributes overwrites this default with an attribute default of false, so the icon stays
     * off unless the layout enables it or setShowClear(true) is called.
     */
    private boolean showClear = true;
    private Drawable clearIcon;
    private Drawable arrowIcon;
    private IconPosition clearIconPosition = IconPosition.END;

    private OnClearListener clickListener;

    public ClearTextView(Context context) {
        this(context, null);
    }

    public ClearTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ClearTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.CustomHintTextView, defStyleAttr, 0);
        // Index 5 of the CustomHintTextView attribute array feeds showClear, and index 0 feeds the
        // position.
        showClear = t.getBoolean(5, false);
        // Values 0 to 3 map to start, top, end and bottom, and any other value falls back to end;
        // with no attribute the position stays end.
        clearIconPosition = IconPosition.valueOf(t.getInt(0, IconPosition.END.ordinal()));

        // Recycling here is possible because all needed values are already copied into fields.
        t.recycle();

        // The slot array runs start, top, end, bottom, so a drawable already set at the chosen
        // position becomes the clear icon instead of the default one.
        clearIcon = getCompoundDrawablesRelative()[clearIconPosition.ordinal()];
        if (clearIcon == null) {
            clearIcon = getResources().getDrawable(R.drawable.ic_select_clear);
        }
        // Bounds are set by hand because setCompoundDrawablesRelative draws with the drawable's
        // current bounds.
        clearIcon.setBounds(0, 0, getResources().getDimensionPixelSize(R.dimen.size_dp_18), getResources().getDimensionPixelSize(R.dimen.size_dp_18));

        arrowIcon = getCompoundDrawablesRelative()[clearIconPosition.ordinal()];
        if (arrowIcon == null) {
            arrowIcon = getResources().getDrawable(R.drawable.ic_arrow_right_thin);
        }
        arrowIcon.setBounds(0, 0, getResources().getDimensionPixelSize(R.dimen.size_dp_18), getResources().getDimensionPixelSize(R.dimen.size_dp_18));


        setClearIconVisible(false);
        addTextChangedListener(this);
    }

    private void setClearIconVisible(boolean isVisible) {
        Drawable right = isVisible && showClear ? clearIcon : null;
        // Only the chosen slot changes; the other three drawables are read back and kept. For top
        // or bottom, the same four drawables are reapplied, which leaves the icon hidden.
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

    /**
     * Clears first and then notifies, so the listener sees empty text. A touch on the icon
     * notifies before clearing instead.
     */
    public void clearText() {
        setText("");
        if (clickListener != null) {
            clickListener.onClick(this);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs for every text change, so text set from code also shows or hides the icon.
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
                // For the start position: left padding 8 and an 18 px icon give a total left
                // padding of 26, so a tap counts when x lies strictly between 8 and 26.
                isInnerWidth = x < getTotalPaddingLeft() && x > getPaddingLeft();
            } else {
                isInnerWidth = (x > getWidth() - getTotalPaddingRight()) && (x < getWidth() - getPaddingRight());
            }

            int drawableHeight = clearIcon.getBounds().height();
            int y = (int) event.getY();
            // The icon is taken as vertically centred: a height of 40 with an 18 px icon gives
            // offset 11 and a hit band from 11 to 29.
            int offset = (getHeight() - drawableHeight) / 2;
            boolean isInnerHeight = y > offset && y < (offset + drawableHeight);
            if (isInnerWidth && isInnerHeight) {
                if (clickListener != null) {
                    clickListener.onClick(this);
                }
                setText("");
                // Consuming the down event keeps the base text view from handling the tap.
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
        // Re-applies visibility from the current text at once, so the change does not wait for the
        // next text edit.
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
