/*
 * Connects two views in SupplyReturnReviseActivity's layout to its onViewClicked handler and later
 * disconnects them. The constructor finds each view under the root, stores it in a field and gives
 * it a debouncing click listener. unbind must then be called once, which removes the listeners so
 * the views no longer refer back to the activity.
 */
package com.albefen.lcyg.czb.supply.activity.revise;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class SupplyReturnReviseActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, so a null value means the binding has already been released.
     */
    private SupplyReturnReviseActivity target;
    private View submitBtn;
    private View bottomLayout;

    @UiThread
    public SupplyReturnReviseActivity_ViewBinding(SupplyReturnReviseActivity target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws if the layout has no view with this ID, and the text names the
        // handler in that error. Both views call the same handler, which receives the clicked view
        // as its argument.
        view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onViewClicked'");
        submitBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bottom_layout, "method 'onViewClicked'");
        bottomLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // A second call fails fast here, because the fields below are already null and would cause
        // a NullPointerException instead.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        submitBtn.setOnClickListener(null);
        submitBtn = null;
        bottomLayout.setOnClickListener(null);
        bottomLayout = null;
    }
}
