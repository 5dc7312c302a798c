/*
 * Hands the search box's text to the WeChat order screen once each edit has been applied.
 */
package com.albefen.lcyg.czb.order.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Set by OrderWeChatActivity_ViewBinding on find_et; the changed text goes to onSearchEtTextChanged.
 */
class OrderWeChatFindTextWatcher implements TextWatcher {
    private final OrderWeChatActivity activity;

    OrderWeChatFindTextWatcher(OrderWeChatActivity_ViewBinding binding, OrderWeChatActivity activity) {
        this.activity = activity;
    }

    /**
     * This and onTextChanged do nothing, so the screen only sees the finished text, once per
     * change.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The Editable passed on is the box's live buffer itself, not a copy.
        activity.onSearchEtTextChanged(s);
    }
}
