package com.albefen.lcyg.czb.sz.activity.doc;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Set by SzSummaryDocNetActivity_ViewBinding on bottom_layout; the click goes to the screen's onViewClicked.
 */
class SummaryBottomClick extends DebouncingOnClickListener {
    private final SzSummaryDocNetActivity activity;

    SummaryBottomClick(SzSummaryDocNetActivity_ViewBinding binding, SzSummaryDocNetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onViewClicked(v);
    }
}
