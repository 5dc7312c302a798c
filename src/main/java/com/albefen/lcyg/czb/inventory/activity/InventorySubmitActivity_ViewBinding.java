/*
 * Binds the required submit_btn view of an InventorySubmitActivity to a SubmitClickListener built
 * from this binding and the activity. The view is kept so unbind can detach the listener.
 */
package com.albefen.lcyg.czb.inventory.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class InventorySubmitActivity_ViewBinding implements Unbinder {
    private InventorySubmitActivity target;

    private View submitView;

    @UiThread
    public InventorySubmitActivity_ViewBinding(InventorySubmitActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onViewClicked'");
        submitView = view;
        view.setOnClickListener(new SubmitClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        // Target is nulled on the first call, so any later unbind throws instead of clearing the
        // views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        submitView.setOnClickListener(null);
        submitView = null;

    }
}
