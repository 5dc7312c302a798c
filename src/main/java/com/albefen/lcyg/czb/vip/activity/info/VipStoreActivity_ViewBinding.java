/*
 * Attaches a debounced click listener to add_btn that calls onViewClicked. unbind removes the
 * listener and clears the target, so a second unbind throws.
 */
package com.albefen.lcyg.czb.vip.activity.info;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class VipStoreActivity_ViewBinding implements Unbinder {
    private VipStoreActivity target;

    private View addBtnView;

    @UiThread
    public VipStoreActivity_ViewBinding(VipStoreActivity target, View source) {
        this.target = target;

        // findRequiredView fails at once if add_btn is missing from the layout.
        addBtnView = Utils.findRequiredView(source, R.id.add_btn, "method 'onViewClicked'");
        addBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        addBtnView.setOnClickListener(null);
        addBtnView = null;
    }
}
