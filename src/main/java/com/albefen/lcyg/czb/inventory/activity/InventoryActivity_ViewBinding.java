/*
 * Attaches a click listener to the required bottom_layout view of an InventoryActivity and
 * detaches it on unbind; findRequiredView fails when the layout lacks that id.
 */
package com.albefen.lcyg.czb.inventory.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class InventoryActivity_ViewBinding implements Unbinder {
    private InventoryActivity target;

    private View bottomLayout;

    @UiThread
    public InventoryActivity_ViewBinding(InventoryActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.bottom_layout, "method 'onViewClicked'");
        bottomLayout = view;
        // The listener is built with the activity, and the view is kept in a field so unbind can
        // remove the listener later.
        view.setOnClickListener(new SummaryToggleListener(target));
    }

    @Override
    @CallSuper
    public void unbind() {
        // The first unbind nulls target, so any second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        bottomLayout.setOnClickListener(null);
        bottomLayout = null;

    }
}
