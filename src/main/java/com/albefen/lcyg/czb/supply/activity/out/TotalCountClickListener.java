package com.albefen.lcyg.czb.supply.activity.out;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Set by SupplyReturnConfirmActivity_ViewBinding on total_count_tv: hands the click to the screen's
 * onViewClicked, which picks the action by view id.
 */
class TotalCountClickListener extends DebouncingOnClickListener {
    private final SupplyReturnConfirmActivity activity;

    TotalCountClickListener(SupplyReturnConfirmActivity_ViewBinding binding, SupplyReturnConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onViewClicked(v);
    }
}
