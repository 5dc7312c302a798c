package com.albefen.lcyg.czb.vip.activity.other;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Set by VipDzActivity_ViewBinding on print_btn. The screen has no handler of its own for this view,
 * so the click goes to the list base's ButterKnife handler, which acts on the date views only.
 */
class VipDzPrintClickListener extends DebouncingOnClickListener {
    private final VipDzActivity activity;

    VipDzPrintClickListener(VipDzActivity_ViewBinding binding, VipDzActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onSimpleViewClicked(v);
    }
}
