/*
 * Connects the anti_tv view to the activity's onViewClicked through ButterKnife's debouncing click
 * listener, and undoes that link. The constructor fails in findRequiredView if the layout lacks
 * the view. unbind may run only once: a second call finds target null and throws
 * IllegalStateException. It also clears the listener, so the view no longer refers to the
 * activity.
 */
package com.albefen.lcyg.czb.supplier.activity.other;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class SupplierCkzdJsdjActivity_ViewBinding implements Unbinder {
    private SupplierCkzdJsdjActivity target;
    private View antiTvView;

    @UiThread
    public SupplierCkzdJsdjActivity_ViewBinding(SupplierCkzdJsdjActivity target, View source) {
        this.target = target;
        View view;
        view = Utils.findRequiredView(source, R.id.anti_tv, "method 'onViewClicked'");
        antiTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        this.antiTvView.setOnClickListener(null);
        this.antiTvView = null;
    }
}
