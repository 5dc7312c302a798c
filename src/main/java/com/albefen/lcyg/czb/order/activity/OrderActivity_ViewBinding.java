/*
 * Looks up the start-time and end-time views in the given layout, stores them, and gives each one
 * a click listener built from this binding and the target activity. unbind reverses this by
 * dropping the activity reference and both listeners, and it may be called only once.
 */
package com.albefen.lcyg.czb.order.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class OrderActivity_ViewBinding implements Unbinder {

    private OrderActivity activity;
    private View timeStartTv;
    private View timeEndTv;

    @UiThread
    public OrderActivity_ViewBinding(OrderActivity target, View source) {
        this.activity = target;

        View view;
        view = Utils.findRequiredView(source, R.id.time_start_tv, "method 'onViewClicked'");
        timeStartTv = view;
        view.setOnClickListener(new OrderTimeStartClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.time_end_tv, "method 'onViewClicked'");
        timeEndTv = view;
        view.setOnClickListener(new OrderTimeEndClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        // The activity reference doubles as the bound flag, so a second unbind fails at once
        // instead of calling methods on views that were already set to null.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        activity = null;

        timeStartTv.setOnClickListener(null);
        timeStartTv = null;
        timeEndTv.setOnClickListener(null);
        timeEndTv = null;
    }
}
