/*
 * Binds the three action views of the extra-actions dialog to its onViewClicked through debouncing
 * listeners, and keeps each view so unbind can detach them. The constructor fails through
 * findRequiredView if a view is missing from source. unbind may run once, and a second call
 * throws.
 */
package com.albefen.lcyg.czb.supplier.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class SupplierMoreFunctionDialogFragment_ViewBinding implements Unbinder {
    private SupplierMoreFunctionDialogFragment target;

    private View viewTv0;

    private View viewTv1;

    private View viewTv2;

    @UiThread
    public SupplierMoreFunctionDialogFragment_ViewBinding(final SupplierMoreFunctionDialogFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv0, "method 'onViewClicked'");
        viewTv0 = view;
        // The listener forwards the clicked view, so onViewClicked and the dialog's listener can
        // tell tv0, tv1 and tv2 apart by it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv1, "method 'onViewClicked'");
        viewTv1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv2, "method 'onViewClicked'");
        viewTv2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target first makes a second unbind fail fast instead of touching views already
        // nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing the listeners stops clicks on surviving views from reaching a discarded
        // fragment.
        viewTv0.setOnClickListener(null);
        viewTv0 = null;
        viewTv1.setOnClickListener(null);
        viewTv1 = null;
        viewTv2.setOnClickListener(null);
        viewTv2 = null;
    }
}
