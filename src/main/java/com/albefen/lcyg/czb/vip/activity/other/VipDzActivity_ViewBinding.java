/*
 * Hooks the print button and the balance money view of VipDzActivity to their click listeners, on
 * top of the views the SimpleListDataActivity_ViewBinding parent binds, and removes both in
 * unbind. Each view is kept in a field so unbind can clear its listener; a second unbind throws
 * because the first one sets the activity field to null.
 */
package com.albefen.lcyg.czb.vip.activity.other;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.albefen.lcyg.czb.core.base.SimpleListDataActivity_ViewBinding;
import com.albefen.lcyg.fbj.R;

public class VipDzActivity_ViewBinding extends SimpleListDataActivity_ViewBinding {
    private VipDzActivity activity;

    private View printBtn;
    private View balanceMoneyTv;

    @UiThread
    public VipDzActivity_ViewBinding(VipDzActivity activity, View source) {
        super(activity, source);
        this.activity = activity;

        View view;
        // findRequiredView throws if the id is missing from source; the text passed here only
        // names the target in that error.
        view = Utils.findRequiredView(source, R.id.print_btn, "method 'onViewClicked'");
        printBtn = view;
        view.setOnClickListener(new VipDzPrintClickListener(this, activity));

        view = Utils.findRequiredView(source, R.id.balance_money_tv, "method 'onViewClicked'");
        balanceMoneyTv = view;
        view.setOnClickListener(new VipDzBalanceClickListener(this, activity));
    }

    @Override
    public void unbind() {
        if (this.activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.activity = null;
            printBtn.setOnClickListener(null);
            printBtn = null;
            balanceMoneyTv.setOnClickListener(null);
            balanceMoneyTv = null;
            super.unbind();
        }
    }
}
