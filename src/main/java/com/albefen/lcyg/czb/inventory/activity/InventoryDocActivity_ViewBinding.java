/*
 * Routes clicks on the start and end time views of an InventoryDocActivity to its
 * onSimpleViewClicked method, and removes both listeners on unbind. The clicked view is passed
 * along, so one handler can tell the two apart.
 */
package com.albefen.lcyg.czb.inventory.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class InventoryDocActivity_ViewBinding implements Unbinder {
    private InventoryDocActivity target;

    private View timeStartView;
    private View timeEndView;

    @UiThread
    public InventoryDocActivity_ViewBinding(InventoryDocActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.time_start_tv, "method 'onViewClicked'");
        timeStartView = view;
        // The lambda uses the constructor parameter, not the field, so nulling the field in unbind
        // does not stop it. Only removing the listener does.
        view.setOnClickListener(v -> target.onSimpleViewClicked(v));
        view = Utils.findRequiredView(source, R.id.time_end_tv, "method 'onViewClicked'");
        timeEndView = view;
        view.setOnClickListener(v -> target.onSimpleViewClicked(v));
    }

    @Override
    @CallSuper
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        timeStartView.setOnClickListener(null);
        timeStartView = null;
        timeEndView.setOnClickListener(null);
        timeEndView = null;

    }
}
