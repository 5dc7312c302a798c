/*
 * Holds typed references to a recharge form. It has a toolbar, a before-recharge section, an
 * amount field, an after-recharge label, a payment-type label with a radio group and four payment
 * buttons, and a comment label. A subclass finds the views and hands them to the protected
 * constructor, which only stores them.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.albefen.lcyg.czb.core.ui.ByToolbar;
import com.albefen.lcyg.czb.core.ui.DrawableCenterRadioButton;

public abstract class ActivitySupplierRechargeBinding extends ViewDataBinding {
  
  	@NonNull
    public final LinearLayout beforeLayout;
    @NonNull
    public final TextView commentTv;
    /**
     * A plain EditText, so any parsing or checking of the amount is left to screen code.
     */
    @NonNull
    public final EditText moneyEt;
    @NonNull
    public final TextView payTypeTv;
    @NonNull
    public final DrawableCenterRadioButton radioAli;
    /**
     * The four radio buttons are also exposed one by one, so callers can use either the group or a
     * single button.
     */
    @NonNull
    public final RadioGroup radioGroup;
    @NonNull
    public final DrawableCenterRadioButton radioUnion;
    @NonNull
    public final DrawableCenterRadioButton radioWx;
    @NonNull
    public final DrawableCenterRadioButton radioXj;
    @NonNull
    public final TextView rechargeAfterTv;
    @NonNull
    public final TextView rechargeBeforeTv;
    @NonNull
    public final ByToolbar toolbar;
  
    /**
     * Values are stored exactly as passed, so the argument order must match this list.
     */
    protected ActivitySupplierRechargeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout beforeLayout
        , TextView commentTv
        , EditText moneyEt
        , TextView payTypeTv
        , DrawableCenterRadioButton radioAli
        , RadioGroup radioGroup
        , DrawableCenterRadioButton radioUnion
        , DrawableCenterRadioButton radioWx
        , DrawableCenterRadioButton radioXj
        , TextView rechargeAfterTv
        , TextView rechargeBeforeTv
        , ByToolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.beforeLayout = beforeLayout;
        this.commentTv = commentTv;
        this.moneyEt = moneyEt;
        this.payTypeTv = payTypeTv;
        this.radioAli = radioAli;
        this.radioGroup = radioGroup;
        this.radioUnion = radioUnion;
        this.radioWx = radioWx;
        this.radioXj = radioXj;
        this.rechargeAfterTv = rechargeAfterTv;
        this.rechargeBeforeTv = rechargeBeforeTv;
        this.toolbar = toolbar;
    }
  
}
