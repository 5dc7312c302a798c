/*
 * Wires the start-date label, end-date label and bottom bar of SupplySummaryActivity to its
 * onSimpleViewClicked method through debouncing click listeners, and keeps those views so unbind
 * can detach them. unbind can succeed only once, because it clears target and a second call throws
 * IllegalStateException.
 */
package com.albefen.lcyg.czb.supply.activity.other;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class SupplySummaryActivity_ViewBinding implements Unbinder {
    private SupplySummaryActivity target;

    private View viewTimeStart;
    private View viewTimeEnd;
    private View viewBottomLayout;

    @UiThread
    public SupplySummaryActivity_ViewBinding(final SupplySummaryActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is absent from the layout; the text is the method
        // description shown in that failure message.
        view = Utils.findRequiredView(source, R.id.time_start_tv, "method 'onClick'");
        viewTimeStart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSimpleViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.time_end_tv, "method 'onClick'");
        viewTimeEnd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSimpleViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bottom_layout, "method 'onClick'");
        viewBottomLayout = view;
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
        // A null target means the bindings were already released, so a repeated unbind fails fast.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Releasing target and each view reference lets the activity be collected after unbinding.
        this.target = null;

        viewTimeStart.setOnClickListener(null);
        viewTimeStart = null;
        viewTimeEnd.setOnClickListener(null);
        viewTimeEnd = null;
        viewBottomLayout.setOnClickListener(null);
        viewBottomLayout = null;
    }
}
