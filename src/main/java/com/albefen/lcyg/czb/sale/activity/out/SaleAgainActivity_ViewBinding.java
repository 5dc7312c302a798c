package com.albefen.lcyg.czb.sale.activity.out;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class SaleAgainActivity_ViewBinding implements Unbinder {
    /**
     * Set for the binding's lifetime and nulled by unbind, which uses null as its already-cleared
     * check.
     */
    private SaleAgainActivity target;

    private View selectLayoutView;
    private View clearSelectBtnView;
    private View submitBtnView;
    private View bottomLayoutView;

    @UiThread
    public SaleAgainActivity_ViewBinding(final SaleAgainActivity target, View source) {
        this.target = target;

        View view;
        // A missing id throws immediately instead of leaving a null field that unbind would later
        // fail on.
        view = Utils.findRequiredView(source, R.id.select_layout, "method 'onViewClicked'");
        selectLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All four views reach the same method, so the activity tells them apart by v's
                // id.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.clear_select_btn, "method 'onViewClicked'");
        clearSelectBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onViewClicked'");
        submitBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bottom_layout, "method 'onViewClicked'");
        bottomLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so a later call fails the check above even if a listener reset below
        // throws.
        target = null;

        selectLayoutView.setOnClickListener(null);
        selectLayoutView = null;
        clearSelectBtnView.setOnClickListener(null);
        clearSelectBtnView = null;
        submitBtnView.setOnClickListener(null);
        submitBtnView = null;
        bottomLayoutView.setOnClickListener(null);
        bottomLayoutView = null;
    }
}
