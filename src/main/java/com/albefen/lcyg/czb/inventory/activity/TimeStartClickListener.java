package com.albefen.lcyg.czb.inventory.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Set by TenantProfitActivity_ViewBinding on time_start_tv; the click goes to the screen's onViewClicked.
 */
class TimeStartClickListener extends DebouncingOnClickListener {
    private final TenantProfitActivity activity;

    TimeStartClickListener(TenantProfitActivity_ViewBinding binding, TenantProfitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onViewClicked(v);
    }
}
