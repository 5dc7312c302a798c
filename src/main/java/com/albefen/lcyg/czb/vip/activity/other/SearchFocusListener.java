package com.albefen.lcyg.czb.vip.activity.other;

import android.view.View;

/**
 * Set by VipTodayBillActivity_ViewBinding on find_et: hands focus changes to the screen.
 */
class SearchFocusListener implements View.OnFocusChangeListener {
    private final VipTodayBillActivity activity;

    SearchFocusListener(VipTodayBillActivity_ViewBinding binding, VipTodayBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        activity.onSearchEtFocusChanged(hasFocus);
    }
}
