package com.albefen.lcyg.czb.vip.activity.other;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Set by VipTodayBillActivity_ViewBinding on find_img: a tap runs the screen's search.
 */
class FindImgClickListener extends DebouncingOnClickListener {
    private final VipTodayBillActivity activity;

    FindImgClickListener(VipTodayBillActivity_ViewBinding binding, VipTodayBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onViewClicked();
    }
}
