/*
 * Finds the cancel, save and submit buttons in the source view and sends each click to the
 * activity's onClick through a DebouncingOnClickListener. unbind drops the target and the
 * listeners and may run only once.
 */
package com.albefen.lcyg.czb.sale.activity.gd;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class SaleGdRevisePriceActivity_ViewBinding implements Unbinder {
    private SaleGdRevisePriceActivity target;

    private View cancelBtnView;

    private View saveBtnView;

    private View submitBtnView;

    @UiThread
    public SaleGdRevisePriceActivity_ViewBinding(final SaleGdRevisePriceActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if the id is absent; the string names the bound method for that
        // failure message.
        view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'onClick'");
        cancelBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.save_btn, "method 'onClick'");
        saveBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onClick'");
        submitBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call finds target already null and throws, so the views below are released
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        cancelBtnView.setOnClickListener(null);
        cancelBtnView = null;
        saveBtnView.setOnClickListener(null);
        saveBtnView = null;
        submitBtnView.setOnClickListener(null);
        submitBtnView = null;
    }
}
