/*
 * Exposes the change-password screen's views as final fields: old, new and repeated new password
 * inputs, a submit button and a toolbar. All of them are assigned once in the constructor.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySettingAccountChangePwdBinding extends ViewDataBinding {
    @NonNull
    public final com.albefen.lcyg.czb.core.ui.CustomHintEditText accountNewPwdInput;
    @NonNull
    public final com.albefen.lcyg.czb.core.ui.CustomHintEditText accountOldPwdInput;
    @NonNull
    public final com.albefen.lcyg.czb.core.ui.CustomHintEditText accountRenewPwdInput;
    @NonNull
    public final android.widget.Button submitButton;
    @NonNull
    public final com.albefen.lcyg.czb.core.ui.ByToolbar toolbar;

    /**
     * The new-password input comes first and the old-password input second in this signature, so
     * callers must pass views in that order. ActivitySettingAccountChangePwdBindingImpl does so
     * and reports 0 observed fields.
     */
    protected ActivitySettingAccountChangePwdBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.albefen.lcyg.czb.core.ui.CustomHintEditText accountNewPwdInput
            , com.albefen.lcyg.czb.core.ui.CustomHintEditText accountOldPwdInput
            , com.albefen.lcyg.czb.core.ui.CustomHintEditText accountRenewPwdInput
            , android.widget.Button submitButton
            , com.albefen.lcyg.czb.core.ui.ByToolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountNewPwdInput = accountNewPwdInput;
        this.accountOldPwdInput = accountOldPwdInput;
        this.accountRenewPwdInput = accountRenewPwdInput;
        this.submitButton = submitButton;
        this.toolbar = toolbar;
    }

}
