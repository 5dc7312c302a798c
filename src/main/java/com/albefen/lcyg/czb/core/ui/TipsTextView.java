/*
 * Shows a text view with a tip icon on one side and reports taps on that icon through a listener.
 * Construction reads the icon's size and side from attributes. It reuses a drawable already set on
 * that side, or falls back to a notes icon, then sizes and installs it. onTouchEvent hit-tests
 * ACTION_DOWN against the icon's horizontal padding band and a vertically centred band as tall as
 * the icon. A hit is consumed; any other touch goes to the normal text view handling.
 */
package com.albefen.lcyg.czb.core.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.albefen.lcyg.fbj.R;

public class TipsTextView extends AppCompatTextView {
    /**
     * The ordinal doubles as the index into getCompoundDrawablesRelative, whose order (start, top,
     * end, bottom) matches this enum.
     */
    private DrawablePosition position = DrawablePosition.END;
    private Drawable tipsDrawable;
    private OnTipsClickListener clickListener;

    public TipsTextView(Context context) {
        this(context, null);
    }

    public TipsTextView(Context context, AttributeSet attrs) {
        // Passing textViewStyle keeps the theme's default text view styling.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public TipsTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Styleable indices: 0 = drawable height, 1 = drawable position, 2 = drawable width
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TipsTextView);
        int iconWidth = typedArray.getDimensionPixelSize(2, getResources().getDimensionPixelSize(R.dimen.size_dp_20));
        int iconHeight = typedArray.getDimensionPixelSize(0, getResources().getDimensionPixelSize(R.dimen.size_dp_20));
        // An integer outside the enum falls back to END through valueOf(int).
        position = DrawablePosition.valueOf(typedArray.getInteger(1, DrawablePosition.END.ordinal()));
        typedArray.recycle();

        // A drawable already set on the chosen side, for example in XML, is reused instead of the
        // default icon.
        tipsDrawable = getCompoundDrawablesRelative()[position.ordinal()];
        if (tipsDrawable == null) {
            tipsDrawable = getResources().getDrawable(R.drawable.ic_notes);
        }
        // setCompoundDrawablesRelative draws with the drawable's current bounds, so the size must
        // be set here; by default it is size_dp_20 square.
        tipsDrawable.setBounds(0, 0, iconWidth, iconHeight);

        setClearIconVisible(true);
    }

    /**
     * For TOP and BOTTOM, the existing four drawables are re-applied as they are.
     */
    private void setClearIconVisible(boolean visible) {
        Drawable drawable = visible ? tipsDrawable : null;
        if (position == DrawablePosition.START) {
            setCompoundDrawablesRelative(drawable, getCompoundDrawablesRelative()[1], getCompoundDrawablesRelative()[2], getCompoundDrawablesRelative()[3]);
        } else if (position == DrawablePosition.END) {
            setCompoundDrawablesRelative(getCompoundDrawablesRelative()[0], getCompoundDrawablesRelative()[1], drawable, getCompoundDrawablesRelative()[3]);
        } else {
            setCompoundDrawablesRelative(getCompoundDrawablesRelative()[0], getCompoundDrawablesRelative()[1], getCompoundDrawablesRelative()[2], getCompoundDrawablesRelative()[3]);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the initial press is tested; move and up events always reach the base class.
        if (tipsDrawable != null && event.getAction() == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            boolean isInnerWidth;
            if (position == DrawablePosition.START) {
                // The START band lies strictly between the plain left padding and the total left
                // padding, which adds the drawable and its padding. Every other position, TOP and
                // BOTTOM included, is tested against the right-side band.
                isInnerWidth = (x < getTotalPaddingLeft()) && (x > getPaddingLeft());
            } else {
                isInnerWidth = (x > getWidth() - getTotalPaddingRight()) && (x < getWidth() - getPaddingRight());
            }
            int height = tipsDrawable.getBounds().height();

            int y = (int) event.getY();
            // The band assumes the icon is centred vertically. For example, a height of 100 and an
            // icon height of 40 accept y strictly between 30 and 70.
            boolean isInnerHeight = (y > ((getHeight() - height) / 2)) && (y < ((getHeight() - height) / 2 + height));
            if (isInnerHeight && isInnerWidth) {
                if (clickListener != null) {
                    clickListener.onClick(this);
                }
                // The down event is consumed on a hit even when no listener is set, so the base
                // class never sees that tap.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    public void setOnTipsClickListener(OnTipsClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private enum DrawablePosition {
        START, TOP, END, BOTTOM;

        /**
         * Maps an ordinal back to its constant by a linear scan; any value outside 0..3 yields
         * END.
         */
        public static DrawablePosition valueOf(int value) {
            for (DrawablePosition aValue : DrawablePosition.values()) {
                if (value == aValue.ordinal()) {
                    return aValue;
                }
            }
            return END;
        }
    }

    public interface OnTipsClickListener {
        void onClick(View v);
    }
}
