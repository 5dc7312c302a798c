/*
 * Typed fields for ten views of activity_admin_password_login, among them a ByToolbar, filled once
 * by the Impl subclass's constructor.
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
 * Holds the views of activity_admin_password_login. Every field is final and set once in the constructor.
 */
public abstract class ActivityAdminPasswordLoginBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final CheckBox cbxPrivacy;

    @NonNull
    public final ImageView clearBtn;

    @NonNull
    public final TextView forgetPasswordBtn;

    @NonNull
    public final Button loginBtn;

    /**
     * loginPasswordEt and loginUserEt share the EditText type, so only the constructor's argument
     * order keeps them apart.
     */
    @NonNull
    public final EditText loginPasswordEt;

    @NonNull
    public final EditText loginUserEt;

    @NonNull
    public final TextView modeChangeBtn;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final ByToolbar toolbar;

    /**
     * Arguments follow the alphabetical order of the field names, not the layout's order. The two
     * EditTexts and the two TextViews have the same type, so a swap in the subclass would still
     * compile and put one view in the other's field.
     */
    protected ActivityAdminPasswordLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout bottomLayout
        , CheckBox cbxPrivacy
        , ImageView clearBtn
        , TextView forgetPasswordBtn
        , Button loginBtn
        , EditText loginPasswordEt
        , EditText loginUserEt
        , TextView modeChangeBtn
        , ScrollView scrollView
        , ByToolbar toolbar
    ) {
        // The Impl passes 0 local fields because the layout observes nothing.
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLayout = bottomLayout;
        this.cbxPrivacy = cbxPrivacy;
        this.clearBtn = clearBtn;
        this.forgetPasswordBtn = forgetPasswordBtn;
        this.loginBtn = loginBtn;
        this.loginPasswordEt = loginPasswordEt;
        this.loginUserEt = loginUserEt;
        this.modeChangeBtn = modeChangeBtn;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
    }
}
