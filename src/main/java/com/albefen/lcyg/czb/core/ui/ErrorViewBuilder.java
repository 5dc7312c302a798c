/*
 * Builds a centered grey TextView with a network-error icon above a failure message. It uses the
 * same padding, text size and colour as EmptyViewBuilder, and each call to createView makes a new
 * view.
 */
package com.albefen.lcyg.czb.core.ui;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.albefen.lcyg.fbj.R;

/**
 * Builds the view a list shows when loading failed; tapping it retries.
 */
public class ErrorViewBuilder {

    private final Context context;

    public ErrorViewBuilder(Context context) {
        this.context = context;
    }

    public View createView() {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        int padding = context.getResources().getDimensionPixelSize(R.dimen.size_dp_80);
        textView.setPadding(0, padding, 0, padding);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.size_sp_14));
        textView.setTextColor(context.getResources().getColor(R.color.textColor_999));
        // The icon goes in the top slot (the second argument), and 0 leaves the left, right and
        // bottom slots empty.
        textView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_net_error, 0, 0);
        textView.setText("加载失败，点击重试");
        return textView;
    }
}
