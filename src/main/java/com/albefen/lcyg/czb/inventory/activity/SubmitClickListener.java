package com.albefen.lcyg.czb.inventory.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Set by InventorySubmitActivity_ViewBinding on submit_btn; the click goes to the screen's
 * onViewClicked.
 */
class SubmitClickListener extends DebouncingOnClickListener {
    private final InventorySubmitActivity activity;

    SubmitClickListener(InventorySubmitActivity_ViewBinding binding, InventorySubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onViewClicked();
    }
}
