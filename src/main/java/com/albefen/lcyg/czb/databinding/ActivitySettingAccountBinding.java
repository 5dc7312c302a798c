/*
 * Stores thirty-six views of one layout as public final fields for callers to read: twenty
 * TextView, ten RelativeLayout, two CheckBox, and one each of LinearLayout, ImageView, Button and
 * ByToolbar. A subclass fills them only through the protected constructor. That constructor first
 * forwards the binding component, root and local field count to ViewDataBinding, then copies every
 * view into its field in parameter order. Nothing here sets state, text or listeners on the views.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.albefen.lcyg.czb.core.ui.ByToolbar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;


/**
 * Holds the views of activity_setting_account. Every field is final and set once in the constructor.
 */
public abstract class ActivitySettingAccountBinding extends ViewDataBinding {

    /**
     * The two CheckBox fields keep their checked state in the views themselves; this class holds
     * no copy of it.
     */
    @NonNull
    public final CheckBox accountAutoLoginCbx;

    @NonNull
    public final TextView accountManagerTv;

    @NonNull
    public final TextView accountMarketNameTv;

    @NonNull
    public final TextView accountNoteTv;

    @NonNull
    public final TextView accountShopAddressTv;

    @NonNull
    public final TextView accountShopIdTv;

    @NonNull
    public final TextView accountShopNameTv;

    @NonNull
    public final TextView accountShopPhoneTv;

    @NonNull
    public final TextView accountTenantTv;

    @NonNull
    public final RelativeLayout autoLoginLayout;

    @NonNull
    public final TextView autoLoginTipsTv;

    @NonNull
    public final RelativeLayout bottomLayout;

    @NonNull
    public final CheckBox changeAccountCbx;

    @NonNull
    public final RelativeLayout changeAccountLayout;

    @NonNull
    public final TextView changeAccountTipsTv;

    @NonNull
    public final RelativeLayout freeLayout;

    @NonNull
    public final RelativeLayout layout;

    @NonNull
    public final RelativeLayout layout1;

    @NonNull
    public final RelativeLayout layout2;

    /**
     * layout3 alone among the layout fields is a LinearLayout, so RelativeLayout-specific calls
     * made on its neighbours do not apply to it.
     */
    @NonNull
    public final LinearLayout layout3;

    @NonNull
    public final RelativeLayout layout4;

    @NonNull
    public final RelativeLayout layout8;

    @NonNull
    public final ImageView logoutTipsIv;

    @NonNull
    public final TextView myRecommendTv;

    @NonNull
    public final TextView payFreeInfoTv;

    @NonNull
    public final RelativeLayout payInfoLayout;

    /**
     * Despite its suffix this field is a TextView, not a Button; Button extends TextView, so
     * either view type can be passed in, but callers get only TextView methods.
     */
    @NonNull
    public final TextView rechargeMsgBtn;

    @NonNull
    public final TextView sqFreeTv;

    @NonNull
    public final Button submitBtn;

    @NonNull
    public final TextView timeTv;

    /**
     * The toolbar is the project's ByToolbar type rather than a platform toolbar, so its methods
     * come from that class.
     */
    @NonNull
    public final ByToolbar toolbar;

    @NonNull
    public final TextView tv0;

    @NonNull
    public final TextView tv00;

    @NonNull
    public final TextView tv01;

    @NonNull
    public final TextView tv02;

    @NonNull
    public final TextView tv04;

    /**
     * Arguments are matched purely by position. Twenty share the TextView type and ten the
     * RelativeLayout type, so a caller that swaps two of the same type still compiles but wires
     * fields to the wrong views; keep the argument order in step with this list.
     */
    protected ActivitySettingAccountBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckBox accountAutoLoginCbx
        , TextView accountManagerTv
        , TextView accountMarketNameTv
        , TextView accountNoteTv
        , TextView accountShopAddressTv
        , TextView accountShopIdTv
        , TextView accountShopNameTv
        , TextView accountShopPhoneTv
        , TextView accountTenantTv
        , RelativeLayout autoLoginLayout
        , TextView autoLoginTipsTv
        , RelativeLayout bottomLayout
        , CheckBox changeAccountCbx
        , RelativeLayout changeAccountLayout
        , TextView changeAccountTipsTv
        , RelativeLayout freeLayout
        , RelativeLayout layout
        , RelativeLayout layout1
        , RelativeLayout layout2
        , LinearLayout layout3
        , RelativeLayout layout4
        , RelativeLayout layout8
        , ImageView logoutTipsIv
        , TextView myRecommendTv
        , TextView payFreeInfoTv
        , RelativeLayout payInfoLayout
        , TextView rechargeMsgBtn
        , TextView sqFreeTv
        , Button submitBtn
        , TextView timeTv
        , ByToolbar toolbar
        , TextView tv0
        , TextView tv00
        , TextView tv01
        , TextView tv02
        , TextView tv04
    ) {
        // Every final field is assigned exactly once below; adding a field means adding a
        // parameter and an assignment here, or the class no longer compiles.
        super(_bindingComponent, _root, _localFieldCount);
        this.accountAutoLoginCbx = accountAutoLoginCbx;
        this.accountManagerTv = accountManagerTv;
        this.accountMarketNameTv = accountMarketNameTv;
        this.accountNoteTv = accountNoteTv;
        this.accountShopAddressTv = accountShopAddressTv;
        this.accountShopIdTv = accountShopIdTv;
        this.accountShopNameTv = accountShopNameTv;
        this.accountShopPhoneTv = accountShopPhoneTv;
        this.accountTenantTv = accountTenantTv;
        this.autoLoginLayout = autoLoginLayout;
        this.autoLoginTipsTv = autoLoginTipsTv;
        this.bottomLayout = bottomLayout;
        this.changeAccountCbx = changeAccountCbx;
        this.changeAccountLayout = changeAccountLayout;
        this.changeAccountTipsTv = changeAccountTipsTv;
        this.freeLayout = freeLayout;
        this.layout = layout;
        this.layout1 = layout1;
        this.layout2 = layout2;
        this.layout3 = layout3;
        this.layout4 = layout4;
        this.layout8 = layout8;
        this.logoutTipsIv = logoutTipsIv;
        this.myRecommendTv = myRecommendTv;
        this.payFreeInfoTv = payFreeInfoTv;
        this.payInfoLayout = payInfoLayout;
        this.rechargeMsgBtn = rechargeMsgBtn;
        this.sqFreeTv = sqFreeTv;
        this.submitBtn = submitBtn;
        this.timeTv = timeTv;
        this.toolbar = toolbar;
        this.tv0 = tv0;
        this.tv00 = tv00;
        this.tv01 = tv01;
        this.tv02 = tv02;
        this.tv04 = tv04;
    }
}
