/*
 * Connects five views of the supplier return screen to the activity's onClick handler and detaches
 * them again. The constructor finds each view by id in source, keeps a reference to it and
 * installs a debouncing listener that forwards the clicked view. unbind clears the target and then
 * every listener and view reference; it can succeed only once, because a second call finds target
 * already null and throws.
 */
package com.albefen.lcyg.czb.supply.activity.out;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class SupplyReturnActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; its null value is what marks the bindings as
     * cleared.
     */
    private SupplyReturnActivity target;

    private View selectLayoutView;
    private View recentSupplierView;
    private View clearSelectView;
    private View submitView;
    private View bottomLayoutView;

    @UiThread
    public SupplyReturnActivity_ViewBinding(SupplyReturnActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from source; the string names the bound
        // method for that error message.
        view = Utils.findRequiredView(source, R.id.select_layout, "method 'onClick'");
        selectLayoutView = view;
        // DebouncingOnClickListener drops a click that follows another too quickly; all five
        // listeners pass the clicked view to the same onClick, which has to tell them apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.recent_supplier_iv, "method 'onClick'");
        recentSupplierView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.clear_select_btn, "method 'onClick'");
        clearSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onClick'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.bottom_layout, "method 'onClick'");
        bottomLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Guards against a double unbind, which would otherwise reach null view fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // Removing each listener stops the views from holding references back to the activity
        // after unbinding.
        selectLayoutView.setOnClickListener(null);
        selectLayoutView = null;
        recentSupplierView.setOnClickListener(null);
        recentSupplierView = null;
        clearSelectView.setOnClickListener(null);
        clearSelectView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        bottomLayoutView.setOnClickListener(null);
        bottomLayoutView = null;
    }
}
