/*
 * Typed fields for ten views of activity_admin_phone_login, including a ByToolbar, set by the Impl
 * subclass's constructor.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.albefen.lcyg.czb.core.ui.ByToolbar;

/**
 * Holds the views of activity_admin_phone_login. Every field is final and set once in the constructor.
 */
public abstract class ActivityAdminPhoneLoginBinding extends ViewDataBinding {

    @NonNull
    public final CheckBox cbxPrivacy;

    @NonNull
    public final ImageView clearBtn;

    @NonNull
    public final Button loginBtn;

    @NonNull
    public final EditText loginPhoneEt;

    @NonNull
    public final EditText loginVerifyCodeEt;

    @NonNull
    public final TextView modeChangeBtn;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView tipTv;

    @NonNull
    public final ByToolbar toolbar;

    @NonNull
    public final Button verifyCodeBtn;

    /**
     * Arguments follow the alphabetical order of the field names. loginBtn and verifyCodeBtn are
     * both Buttons, and loginPhoneEt and loginVerifyCodeEt are both EditTexts, so a swap by the
     * subclass would compile and silently mix them up.
     */
    protected ActivityAdminPhoneLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckBox cbxPrivacy
        , ImageView clearBtn
        , Button loginBtn
        , EditText loginPhoneEt
        , EditText loginVerifyCodeEt
        , TextView modeChangeBtn
        , ScrollView scrollView
        , TextView tipTv
        , ByToolbar toolbar
        , Button verifyCodeBtn
    ) {
        // The Impl passes 0 for the count of observable fields, as this layout watches none.
        super(_bindingComponent, _root, _localFieldCount);
        this.cbxPrivacy = cbxPrivacy;
        this.clearBtn = clearBtn;
        this.loginBtn = loginBtn;
        this.loginPhoneEt = loginPhoneEt;
        this.loginVerifyCodeEt = loginVerifyCodeEt;
        this.modeChangeBtn = modeChangeBtn;
        this.scrollView = scrollView;
        this.tipTv = tipTv;
        this.toolbar = toolbar;
        this.verifyCodeBtn = verifyCodeBtn;
    }
}
