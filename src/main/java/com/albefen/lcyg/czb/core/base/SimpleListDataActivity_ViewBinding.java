/*
 * Connects the start and end date views of a SimpleListDataActivity to onSimpleViewClicked, which
 * tells the two views apart by id, and clears both listeners on unbind.
 */
package com.albefen.lcyg.czb.core.base;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class SimpleListDataActivity_ViewBinding implements Unbinder {

    private SimpleListDataActivity target;
    private View startDateClickView;
    private View endDateClickView;

    @UiThread
    public SimpleListDataActivity_ViewBinding(final SimpleListDataActivity target, View source) {
        this.target = target;
        // Both views are required, so a layout missing either id makes findRequiredView throw.
        // Each listener debounces rapid taps before forwarding the clicked view.
        startDateClickView = Utils.findRequiredView(source, R.id.time_start_tv, "method 'onSimpleViewClicked'");
        startDateClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onSimpleViewClicked(clickedView);
            }
        });
        endDateClickView = Utils.findRequiredView(source, R.id.time_end_tv, "method 'onSimpleViewClicked'");
        endDateClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onSimpleViewClicked(clickedView);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Guards against a second unbind. Afterwards the binding holds no reference to the
        // activity or to its views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target = null;

        startDateClickView.setOnClickListener(null);
        startDateClickView = null;
        endDateClickView.setOnClickListener(null);
        endDateClickView = null;
    }
}
