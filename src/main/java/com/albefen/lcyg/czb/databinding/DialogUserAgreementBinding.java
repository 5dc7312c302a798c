/*
 * Gives callers typed, non-null handles to two buttons and two text views. The Impl subclass maps
 * the layout and passes these handles in through the protected constructor.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;


/**
 * Holds the views of dialog_user_agreement. Every field is final and set once in the constructor.
 */
public abstract class DialogUserAgreementBinding extends ViewDataBinding {

    @NonNull
    public final Button agreeBtn;

    @NonNull
    public final TextView contentTv;

    @NonNull
    public final Button disAgreeBtn;

    @NonNull
    public final TextView tipTv;

    /**
     * The parameter order here is alphabetical, so the subclass must cast each mapped slot to the
     * matching position. _localFieldCount goes to ViewDataBinding, and the subclass passes 0.
     */
    protected DialogUserAgreementBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button agreeBtn
        , TextView contentTv
        , Button disAgreeBtn
        , TextView tipTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.agreeBtn = agreeBtn;
        this.contentTv = contentTv;
        this.disAgreeBtn = disAgreeBtn;
        this.tipTv = tipTv;
    }
}
