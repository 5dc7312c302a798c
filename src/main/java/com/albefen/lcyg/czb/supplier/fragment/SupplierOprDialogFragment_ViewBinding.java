/*
 * Connects the five operation buttons of the operations dialog to one onViewClicked handler and
 * detaches them again in unbind. Each view is looked up with findRequiredView, which fails the
 * constructor when the id is absent from source. Each view is kept in a field so unbind can clear
 * its listener. Construction and unbind must be paired: unbind clears target first and throws if
 * it is called again.
 */
package com.albefen.lcyg.czb.supplier.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class SupplierOprDialogFragment_ViewBinding implements Unbinder {
    private SupplierOprDialogFragment target;

    private View viewSqzdBtn;

    private View viewAllZdBtn;

    private View viewJsMxBtn;

    private View viewMoreBtn;

    private View viewJsBtn;

    @UiThread
    public SupplierOprDialogFragment_ViewBinding(final SupplierOprDialogFragment target, View source) {
        this.target = target;

        View view;
        // The description string names the handler that needed the view, for the failure message
        // if the view is missing.
        view = Utils.findRequiredView(source, R.id.sqzd_btn, "method 'onViewClicked'");
        viewSqzdBtn = view;
        // Every button calls the same method with its own view, so the dialog's listener must tell
        // the actions apart by the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.all_zd_btn, "method 'onViewClicked'");
        viewAllZdBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.js_mx_btn, "method 'onViewClicked'");
        viewJsMxBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.more_btn, "method 'onViewClicked'");
        viewMoreBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.js_btn, "method 'onViewClicked'");
        viewJsBtn = view;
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
        // A null target means the bindings were already cleared, so a repeated call throws rather
        // than dereferencing null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // The listeners are removed so the views no longer reference the fragment after unbinding.
        viewSqzdBtn.setOnClickListener(null);
        viewSqzdBtn = null;
        viewAllZdBtn.setOnClickListener(null);
        viewAllZdBtn = null;
        viewJsMxBtn.setOnClickListener(null);
        viewJsMxBtn = null;
        viewMoreBtn.setOnClickListener(null);
        viewMoreBtn = null;
        viewJsBtn.setOnClickListener(null);
        viewJsBtn = null;
    }
}
