/*
 * Passes each focus change of the search box to the WeChat order screen, keeping only the boolean
 * and dropping the view.
 */
package com.albefen.lcyg.czb.order.activity;

import android.view.View;

/**
 * Set by OrderWeChatActivity_ViewBinding on find_et; focus changes go to onSearchEtFocusChanged.
 */
class OrderWeChatFindFocusListener implements View.OnFocusChangeListener {
    private final OrderWeChatActivity activity;

    OrderWeChatFindFocusListener(OrderWeChatActivity_ViewBinding binding, OrderWeChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        activity.onSearchEtFocusChanged(hasFocus);
    }
}
