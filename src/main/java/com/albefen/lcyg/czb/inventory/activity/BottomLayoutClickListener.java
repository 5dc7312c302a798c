package com.albefen.lcyg.czb.inventory.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Set by TenantProfitActivity_ViewBinding on bottom_layout; the click goes to the screen's onViewClicked.
 */
class BottomLayoutClickListener extends DebouncingOnClickListener {
    private final TenantProfitActivity activity;

    BottomLayoutClickListener(TenantProfitActivity_ViewBinding binding, TenantProfitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onViewClicked(v);
    }
}
