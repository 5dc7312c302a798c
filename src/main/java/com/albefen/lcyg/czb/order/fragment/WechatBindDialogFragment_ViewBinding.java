/*
 * Connects the close button and the title of WechatBindDialogFragment to its onViewClicked through
 * ButterKnife debouncing click listeners. The handler itself tells the two apart by view id.
 * unbind removes both listeners and drops every reference.
 */
package com.albefen.lcyg.czb.order.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class WechatBindDialogFragment_ViewBinding implements Unbinder {
    private WechatBindDialogFragment target;

    private View closeBtn;
    private View titleTv;

    @UiThread
    public WechatBindDialogFragment_ViewBinding(final WechatBindDialogFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the layout has no close_btn view; the description string is used in that error
        // message.
        view = Utils.findRequiredView(source, R.id.close_btn, "method 'onViewClicked'");
        closeBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The title view shares the same handler, so onViewClickedImpl must switch on the view id.
        view = Utils.findRequiredView(source, R.id.title_tv, "method 'onViewClicked'");
        titleTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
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

        // Both listeners are removed so that clicks after unbinding no longer reach the fragment.
        closeBtn.setOnClickListener(null);
        closeBtn = null;
        titleTv.setOnClickListener(null);
        titleTv = null;
    }
}
