/*
 * Gives callers seven views of a form: four EditTexts, two Buttons and a ByToolbar. The
 * constructor first passes the binding component, root and local field count to ViewDataBinding,
 * then stores each view argument in its field.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.albefen.lcyg.czb.core.ui.ByToolbar;

/**
 * Holds the views of activity_forget_pwd. Every field is final and set once in the constructor.
 */
public abstract class ActivityForgetPwdBinding extends ViewDataBinding {

    @NonNull
    public final EditText enterPasswordEt;

    @NonNull
    public final EditText passwordEt;

    @NonNull
    public final EditText phoneEt;

    @NonNull
    public final Button submitBtn;

    @NonNull
    public final ByToolbar toolbar;

    @NonNull
    public final Button verifyCodeBtn;

    @NonNull
    public final EditText verifyCodeEt;

    /**
     * Parameters come in field-name order, not slot order. For example, enterPasswordEt comes
     * first but is read from slot 6 by the Impl subclass.
     */
    protected ActivityForgetPwdBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText enterPasswordEt
        , EditText passwordEt
        , EditText phoneEt
        , Button submitBtn
        , ByToolbar toolbar
        , Button verifyCodeBtn
        , EditText verifyCodeEt
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.enterPasswordEt = enterPasswordEt;
        this.passwordEt = passwordEt;
        this.phoneEt = phoneEt;
        this.submitBtn = submitBtn;
        this.toolbar = toolbar;
        this.verifyCodeBtn = verifyCodeBtn;
        this.verifyCodeEt = verifyCodeEt;
    }
}
