/*
 * Binds the void and print buttons to the activity's onClick. Each button gets a
 * DebouncingOnClickListener so rapid repeat taps are dropped.
 */
package com.albefen.lcyg.czb.vip.activity.doc;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class VipHistoryDebtDocNetDetailActivity_ViewBinding implements Unbinder {
    private VipHistoryDebtDocNetDetailActivity activity;
    private View antiButton, printButton;

    @UiThread
    public VipHistoryDebtDocNetDetailActivity_ViewBinding(VipHistoryDebtDocNetDetailActivity activity, View source) {
        this.activity = activity;
        View view;
        // findRequiredView throws if the layout lacks this ID; the description string names the
        // bound method in that error.
        view = Utils.findRequiredView(source, R.id.anti_btn, "method 'onClick'");
        antiButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.print_btn, "method 'onClick'");
        printButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onClick(clickedView);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // activity is set to null on the first call, so a second unbind throws instead of clearing
        // the listeners again.
        if (null == activity) throw new IllegalStateException("Bindings already cleared.");
        activity = null;
        antiButton.setOnClickListener(null);
        antiButton = null;
        printButton.setOnClickListener(null);
        printButton = null;
    }
}
