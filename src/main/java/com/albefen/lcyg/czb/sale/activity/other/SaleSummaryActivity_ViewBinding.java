/*
 * Attaches debouncing click listeners to the start date, end date and footer views, and routes all
 * three to SaleSummaryActivity.onSimpleViewClicked. The stored view references let unbind detach
 * each listener and drop both the views and the activity.
 */
package com.albefen.lcyg.czb.sale.activity.other;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class SaleSummaryActivity_ViewBinding implements Unbinder {
    private SaleSummaryActivity target;

    private View timeStartView;
    private View timeEndView;
    private View bottomLayoutView;

    @UiThread
    public SaleSummaryActivity_ViewBinding(final SaleSummaryActivity target, View source) {
        this.target = target;

        View view;
        // Lookup throws if the layout has no view with this id. The description string appears
        // only in that error.
        view = Utils.findRequiredView(source, R.id.time_start_tv, "method 'onClick'");
        timeStartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSimpleViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.time_end_tv, "method 'onClick'");
        timeEndView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSimpleViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bottom_layout, "method 'onClick'");
        bottomLayoutView = view;
        // The footer shares the same handler as the date fields, so the activity must tell them
        // apart by the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSimpleViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Guards against a second unbind: the target is nulled on the first call, so a repeat
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Clearing each listener releases its reference to the activity before the view fields are
        // dropped.
        timeStartView.setOnClickListener(null);
        timeStartView = null;
        timeEndView.setOnClickListener(null);
        timeEndView = null;
        bottomLayoutView.setOnClickListener(null);
        bottomLayoutView = null;
    }
}
