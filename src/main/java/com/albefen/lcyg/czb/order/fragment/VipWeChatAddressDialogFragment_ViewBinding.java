/*
 * Connects the dialog's close button to VipWeChatAddressDialogFragment.onViewClicked through a
 * ButterKnife debouncing click listener. The constructor needs the inflated layout as source, and
 * unbind removes the listener and drops both references.
 */
package com.albefen.lcyg.czb.order.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class VipWeChatAddressDialogFragment_ViewBinding implements Unbinder {
    private VipWeChatAddressDialogFragment target;

    private View closeBtn;

    @UiThread
    public VipWeChatAddressDialogFragment_ViewBinding(final VipWeChatAddressDialogFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the layout has no close_btn view; the description string is used in that error
        // message.
        view = Utils.findRequiredView(source, R.id.close_btn, "method 'onViewClicked'");
        closeBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Passes the clicked view on, so the fragment's aspect-routed handler sees the
                // real source.
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind fails fast, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing the listener stops later clicks from reaching the fragment after unbinding.
        closeBtn.setOnClickListener(null);
        closeBtn = null;
    }
}
