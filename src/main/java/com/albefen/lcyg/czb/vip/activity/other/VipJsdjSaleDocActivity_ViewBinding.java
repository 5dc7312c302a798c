/*
 * Hooks the print button of VipJsdjSaleDocActivity to a click listener, on top of the bindings
 * made by SimpleListDataActivity_ViewBinding, and clears it in unbind.
 */
package com.albefen.lcyg.czb.vip.activity.other;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.albefen.lcyg.czb.core.base.SimpleListDataActivity_ViewBinding;
import com.albefen.lcyg.fbj.R;

public class VipJsdjSaleDocActivity_ViewBinding extends SimpleListDataActivity_ViewBinding {
    private VipJsdjSaleDocActivity activity;

    private View printBtn;

    @UiThread
    public VipJsdjSaleDocActivity_ViewBinding(VipJsdjSaleDocActivity activity, View source) {
        super(activity, source);
        this.activity = activity;

        View view;
        view = Utils.findRequiredView(source, R.id.print_btn, "method 'onViewClicked'");
        printBtn = view;
        view.setOnClickListener(new VipJsdjPrintClickListener(this, activity));
    }

    @Override
    public void unbind() {
        // A null activity means the bindings were already released, so a second unbind fails
        // instead of touching null views.
        if (this.activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.activity = null;
            printBtn.setOnClickListener(null);
            printBtn = null;
            // The parent is released last, after this class has cleared its own view.
            super.unbind();
        }
    }
}
