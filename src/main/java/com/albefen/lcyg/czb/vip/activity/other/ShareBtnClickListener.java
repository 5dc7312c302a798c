/*
 * Sends a tap on the share button to the screen's onViewClicked, which takes no view argument.
 */
package com.albefen.lcyg.czb.vip.activity.other;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Set by VipTodayReconciliationActivity_ViewBinding on share_btn: a tap opens the share dialog.
 */
class ShareBtnClickListener extends DebouncingOnClickListener {
    private final VipTodayReconciliationActivity activity;

    ShareBtnClickListener(VipTodayReconciliationActivity_ViewBinding binding, VipTodayReconciliationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        // The debouncing base drops further clicks that arrive in the same frame.
        activity.onViewClicked();
    }
}
