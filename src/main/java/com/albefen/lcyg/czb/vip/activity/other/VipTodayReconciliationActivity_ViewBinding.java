/*
 * Hooks the share button of VipTodayReconciliationActivity to a click listener and removes it in
 * unbind. It implements Unbinder directly, so unbind releases only this one view, and a second
 * call throws because the first sets the activity field to null.
 */
package com.albefen.lcyg.czb.vip.activity.other;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class VipTodayReconciliationActivity_ViewBinding implements Unbinder {
    private VipTodayReconciliationActivity activity;

    private View shareBtn;

    @UiThread
    public VipTodayReconciliationActivity_ViewBinding(VipTodayReconciliationActivity activity, View source) {
        this.activity = activity;

        View view;
        view = Utils.findRequiredView(source, R.id.share_btn, "method 'onViewClicked'");
        shareBtn = view;
        view.setOnClickListener(new ShareBtnClickListener(this, activity));
    }

    @Override
    @CallSuper
    public void unbind() {
        if (this.activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.activity = null;
            shareBtn.setOnClickListener(null);
            shareBtn = null;
        }
    }
}
