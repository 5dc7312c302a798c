package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;


/**
 * Holds the views of activity_account_annual_fee. Every field is final and set once in the constructor.
 */
public abstract class ActivityAccountAnnualFeeBinding extends ViewDataBinding {

    @NonNull
    public final TextView moneyTipTv;

    @NonNull
    public final Button submitBtn;

    protected ActivityAccountAnnualFeeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView moneyTipTv
        , Button submitBtn
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.moneyTipTv = moneyTipTv;
        this.submitBtn = submitBtn;
    }
}
