/*
 * Attaches a debounced click listener on anti_tv to VipCkzdJsdjActivity.onViewClicked; unbind
 * removes it and clears the stored references.
 */
package com.albefen.lcyg.czb.vip.activity.other;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class VipCkzdJsdjActivity_ViewBinding implements Unbinder {
    private VipCkzdJsdjActivity target;

    private View antiView;

    @UiThread
    public VipCkzdJsdjActivity_ViewBinding(final VipCkzdJsdjActivity target, View view) {
        this.target = target;

        View view2 =  Utils.findRequiredView(view, R.id.anti_tv, "method 'onViewClicked'");
        antiView = view2;
        view2.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Unbinding twice throws; the first call detaches the listener and drops both references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        antiView.setOnClickListener(null);
        antiView = null;
    }
}
