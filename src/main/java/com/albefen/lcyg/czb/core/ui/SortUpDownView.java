/*
 * Shows a single TextView label with a sort arrow and cycles a three-state sort order each time
 * the whole layout is tapped. A click first asks the optional gate callback. When the click is
 * allowed, the order advances, the arrow drawable is swapped and the optional listener receives
 * the new order. reset() returns to NONE and redraws the icon without notifying the listener.
 */
package com.albefen.lcyg.czb.core.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.albefen.lcyg.fbj.R;

public class SortUpDownView extends LinearLayout implements View.OnClickListener {
    /**
     * Starts at NONE, so the neutral arrow shows until the first accepted click.
     */
    private SortOrder sortOrder = SortOrder.NONE;
    private SortCallback callback;
    private CanClickCallback canClickCallback;

    private TextView label;

    public SortUpDownView(Context context) {
        this(context, null);
    }

    public SortUpDownView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SortUpDownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Styleable indices: 0 = text, 1 = color, 2 = gravity, 3 = size
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SortUpDownView, defStyleAttr, 0);
        int textColor = typedArray.getColor(1, getResources().getColor(R.color.textColor));
        int textSize = typedArray.getDimensionPixelSize(3, getResources().getDimensionPixelSize(R.dimen.size_sp_14));
        // When the attribute is absent, 17 is passed unchanged to label.setGravity below.
        int textGravity = typedArray.getInt(2, 17);
        String text = typedArray.getString(0);
        // All values are copied into locals first, because the TypedArray may not be read after it
        // is recycled.
        typedArray.recycle();

        setGravity(Gravity.CENTER);
        label = new TextView(context);
        addView(label, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // COMPLEX_UNIT_PX is needed because getDimensionPixelSize already converted the size to
        // pixels; passing it as sp would scale it a second time.
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        label.setTextColor(textColor);
        label.setGravity(textGravity);
        label.setText(text);

        // The listener is set on this layout rather than on the label, so the whole area is
        // tappable and the callback's v is this view.
        setOnClickListener(this);
        // Without this call, no arrow appears until the first click.
        updateIcon();
    }

    private void updateIcon() {
        Drawable drawable;
        switch (sortOrder) {
            case ASC:
                drawable = getResources().getDrawable(R.drawable.ic_balance_up);
                break;
            case DESC:
                drawable = getResources().getDrawable(R.drawable.ic_balance_down);
                break;
            case NONE:
            default:
                drawable = getResources().getDrawable(R.drawable.ic_balance_normal);
                break;
        }
        // The arrow goes in the label's right slot at its intrinsic size, and the other three
        // slots are set to null.
        label.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    /**
     * This does not call the sort callback, so resetting a column produces no change event.
     */
    public void reset() {
        sortOrder = SortOrder.NONE;
        updateIcon();
    }

    @Override
    public void onClick(View v) {
        // A null gate counts as allowed. A gate returning false drops the click with no state
        // change, icon update or callback.
        if (canClickCallback == null || canClickCallback.canClick()) {
            // NONE becomes ASC, ASC becomes DESC and DESC becomes NONE, so three accepted clicks
            // return to the start.
            sortOrder = sortOrder == SortOrder.NONE ? SortOrder.ASC : sortOrder == SortOrder.ASC ? SortOrder.DESC : SortOrder.NONE;
            updateIcon();
            if (callback != null) {
                // The callback receives the order after the change.
                callback.onSortChanged(v, sortOrder);
            }
        }
    }

    public void setCallback(SortCallback callback) {
        this.callback = callback;
    }

    public void setCanClickCallback(CanClickCallback callback) {
        this.canClickCallback = callback;
    }

    public void setText(CharSequence s) {
        // The label is assigned in init, so this check only matters before init has run.
        if (this.label == null) {
            return;
        }
        label.setText(s);
    }

    public enum SortOrder {
        NONE, ASC, DESC
    }

    public interface SortCallback {
        void onSortChanged(View v, SortOrder order);
    }

    public interface CanClickCallback {
        boolean canClick();
    }
}
