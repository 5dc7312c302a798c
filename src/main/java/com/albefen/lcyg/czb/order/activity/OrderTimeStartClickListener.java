package com.albefen.lcyg.czb.order.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Set by OrderActivity_ViewBinding on time_start_tv. The screen has no handler of its own for this
 * view, so the click goes to the list base's date handler.
 */
class OrderTimeStartClickListener extends DebouncingOnClickListener {
    private final OrderActivity activity;

    OrderTimeStartClickListener(OrderActivity_ViewBinding binding, OrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onSimpleViewClicked(v);
    }
}
