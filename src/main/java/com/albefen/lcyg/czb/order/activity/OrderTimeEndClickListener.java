package com.albefen.lcyg.czb.order.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Set by OrderActivity_ViewBinding on time_end_tv. The screen has no handler of its own for this
 * view, so the click goes to the list base's date handler.
 */
class OrderTimeEndClickListener extends DebouncingOnClickListener {
    private final OrderActivity activity;

    OrderTimeEndClickListener(OrderActivity_ViewBinding binding, OrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onSimpleViewClicked(v);
    }
}
