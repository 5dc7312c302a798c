/*
 * Holds typed, final references to the views of a supplier settlement screen: a toolbar, a balance
 * text, two labelled amount inputs with a tip text, another amount input, five payment checkboxes
 * and a comment view. A concrete subclass finds these views in the inflated layout and passes them
 * to the protected constructor, which stores each one exactly once. Screen code then reads the
 * public fields directly instead of searching the view tree by id.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.albefen.lcyg.czb.core.ui.ByToolbar;
import com.albefen.lcyg.czb.core.ui.DrawableCenterCheckBox;
import com.albefen.lcyg.czb.core.ui.DrawableCenterTextView;

/**
 * Abstract, so it can only be built by a subclass that has already located every view; because the
 * fields are final, the references cannot be replaced after construction.
 */
public abstract class ActivitySupplierSettlementBinding extends ViewDataBinding {

    @NonNull
    public final TextView balanceTv;

    @NonNull
    public final DrawableCenterTextView commentTv;

    @NonNull
    public final EditText mlMoneyEt;

    @NonNull
    public final CheckBox payCbxAli;

    @NonNull
    public final CheckBox payCbxUni;

    @NonNull
    public final CheckBox payCbxWx;

    @NonNull
    public final CheckBox payCbxXj;

    /**
     * payCbxZh is the only payment box typed as DrawableCenterCheckBox; the other four are plain
     * CheckBox.
     */
    @NonNull
    public final DrawableCenterCheckBox payCbxZh;

    @NonNull
    public final EditText payMoneyEt1;

    @NonNull
    public final EditText payMoneyEt2;

    @NonNull
    public final RelativeLayout payMoneyLayout;

    @NonNull
    public final TextView payMoneyTv1;

    @NonNull
    public final TextView payMoneyTv2;

    @NonNull
    public final TextView payTipTv;

    @NonNull
    public final ByToolbar toolbar;

    /**
     * Each argument is stored in the field of the same name, so a subclass must pass the views in
     * exactly this order; _localFieldCount goes to the ViewDataBinding base, which uses it to size
     * its set of observed fields.
     */
    protected ActivitySupplierSettlementBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView balanceTv, DrawableCenterTextView commentTv, EditText mlMoneyEt, CheckBox payCbxAli
        , CheckBox payCbxUni, CheckBox payCbxWx, CheckBox payCbxXj, DrawableCenterCheckBox payCbxZh
        , EditText payMoneyEt1, EditText payMoneyEt2, RelativeLayout payMoneyLayout, TextView payMoneyTv1
        , TextView payMoneyTv2, TextView payTipTv, ByToolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.balanceTv = balanceTv;
        this.commentTv = commentTv;
        this.mlMoneyEt = mlMoneyEt;
        this.payCbxAli = payCbxAli;
        this.payCbxUni = payCbxUni;
        this.payCbxWx = payCbxWx;
        this.payCbxXj = payCbxXj;
        this.payCbxZh = payCbxZh;
        this.payMoneyEt1 = payMoneyEt1;
        this.payMoneyEt2 = payMoneyEt2;
        this.payMoneyLayout = payMoneyLayout;
        this.payMoneyTv1 = payMoneyTv1;
        this.payMoneyTv2 = payMoneyTv2;
        this.payTipTv = payTipTv;
        this.toolbar = toolbar;
    }

    
}
