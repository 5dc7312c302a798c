package com.albefen.lcyg.czb.sz.activity.doc;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Set by SzSummaryDocNetActivity_ViewBinding on time_end_tv; the click goes to the screen's onViewClicked.
 */
class SummaryEndTimeClick extends DebouncingOnClickListener {
    private final SzSummaryDocNetActivity activity;

    SummaryEndTimeClick(SzSummaryDocNetActivity_ViewBinding binding, SzSummaryDocNetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onViewClicked(v);
    }
}
