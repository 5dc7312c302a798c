/*
 * Holds typed references to the tenant manager screen's views: seven RelativeLayouts, seven
 * TextViews and a ByToolbar, each exposed as a public final field. A subclass resolves the views
 * and passes them to the protected constructor. That constructor hands the binding setup to
 * ViewDataBinding and then stores each view once.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.albefen.lcyg.czb.core.ui.ByToolbar;

public abstract class ActivitySettingTenantManagerBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout accountAddressLayout;
    @NonNull
    public final TextView accountAddressTv;
    @NonNull
    public final RelativeLayout accountDescriptionLayout;
    @NonNull
    public final TextView accountDescriptionTv;
    @NonNull
    public final RelativeLayout accountIndustryLayout;
    @NonNull
    public final TextView accountIndustryNameTv;
    @NonNull
    public final TextView accountLogoBindTv;
    @NonNull
    public final RelativeLayout accountLogoLayout;
    @NonNull
    public final RelativeLayout accountNameLayout;
    @NonNull
    public final TextView accountNameTv;
    @NonNull
    public final RelativeLayout accountTelLayout;
    @NonNull
    public final TextView accountTelTv;
    @NonNull
    public final RelativeLayout marketNameLayout;
    @NonNull
    public final TextView marketNameTv;
    @NonNull
    public final ByToolbar toolbar;
    /**
     * Parameters are positional, so a subclass must pass views in exactly this order. Swapping two
     * arguments of the same type still compiles but wires a field to the wrong view.
     * _localFieldCount sizes the slots ViewDataBinding keeps for observed fields.
     */
    protected ActivitySettingTenantManagerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout accountAddressLayout, TextView accountAddressTv, RelativeLayout accountDescriptionLayout
        , TextView accountDescriptionTv, RelativeLayout accountIndustryLayout, TextView accountIndustryNameTv
        , TextView accountLogoBindTv, RelativeLayout accountLogoLayout, RelativeLayout accountNameLayout
        , TextView accountNameTv, RelativeLayout accountTelLayout, TextView accountTelTv
        , RelativeLayout marketNameLayout, TextView marketNameTv, ByToolbar toolbar
    ) {
        // The superclass is initialized first. Because the fields are final, each is assigned
        // exactly once here and stays fixed for the binding's lifetime.
        super(_bindingComponent, _root, _localFieldCount);
        this.accountAddressLayout = accountAddressLayout;
        this.accountAddressTv = accountAddressTv;
        this.accountDescriptionLayout = accountDescriptionLayout;
        this.accountDescriptionTv = accountDescriptionTv;
        this.accountIndustryLayout = accountIndustryLayout;
        this.accountIndustryNameTv = accountIndustryNameTv;
        this.accountLogoBindTv = accountLogoBindTv;
        this.accountLogoLayout = accountLogoLayout;
        this.accountNameLayout = accountNameLayout;
        this.accountNameTv = accountNameTv;
        this.accountTelLayout = accountTelLayout;
        this.accountTelTv = accountTelTv;
        this.marketNameLayout = marketNameLayout;
        this.marketNameTv = marketNameTv;
        this.toolbar = toolbar;
    }

}
