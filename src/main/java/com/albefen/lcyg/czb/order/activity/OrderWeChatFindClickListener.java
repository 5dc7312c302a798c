package com.albefen.lcyg.czb.order.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Set by OrderWeChatActivity_ViewBinding on find_img; the click goes to the screen's onViewClicked.
 */
class OrderWeChatFindClickListener extends DebouncingOnClickListener {
    private final OrderWeChatActivity activity;

    OrderWeChatFindClickListener(OrderWeChatActivity_ViewBinding binding, OrderWeChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onViewClicked();
    }
}
