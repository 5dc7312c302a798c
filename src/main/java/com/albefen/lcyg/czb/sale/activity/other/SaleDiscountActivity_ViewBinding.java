/*
 * Attaches debouncing click listeners to the start date, end date and footer views, and routes all
 * three to SaleDiscountActivity.onViewClicked. The view references are kept so that unbind can
 * detach the listeners and release the views and the target.
 */
package com.albefen.lcyg.czb.sale.activity.other;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class SaleDiscountActivity_ViewBinding implements Unbinder {
    private SaleDiscountActivity target;

    private View timeStartView;
    private View timeEndView;
    private View bottomLayoutView;

    @UiThread
    public SaleDiscountActivity_ViewBinding(final SaleDiscountActivity target, View source) {
        this.target = target;

        View view;
        // Lookup fails with an exception if the layout lacks this id. The text describes the
        // binding in that error message.
        view = Utils.findRequiredView(source, R.id.time_start_tv, "method 'onViewClicked'");
        timeStartView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession before they reach
        // the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.time_end_tv, "method 'onViewClicked'");
        timeEndView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bottom_layout, "method 'onViewClicked'");
        bottomLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Unbind may run only once. A second call finds the target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Detaching the listeners removes their references to the activity, so the views no longer
        // keep it reachable.
        timeStartView.setOnClickListener(null);
        timeStartView = null;
        timeEndView.setOnClickListener(null);
        timeEndView = null;
        bottomLayoutView.setOnClickListener(null);
        bottomLayoutView = null;
    }
}
