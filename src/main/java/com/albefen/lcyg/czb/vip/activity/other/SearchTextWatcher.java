/*
 * Hands the search box's finished edits to VipTodayBillActivity and ignores the two earlier
 * callbacks.
 */
package com.albefen.lcyg.czb.vip.activity.other;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Set by VipTodayBillActivity_ViewBinding on find_et: only afterTextChanged is handed to the
 * screen.
 */
class SearchTextWatcher implements TextWatcher {
    private final VipTodayBillActivity activity;

    SearchTextWatcher(VipTodayBillActivity_ViewBinding binding, VipTodayBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Passes the live Editable, not a copy; changing it in the handler edits the box and calls
        // this watcher again.
        activity.onSearchEtTextChanged(s);
    }
}
