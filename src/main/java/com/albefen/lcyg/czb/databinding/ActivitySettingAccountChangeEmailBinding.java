/*
 * Declares typed view references for the change-email screen: three CustomHintEditText inputs, two
 * buttons and a toolbar. All of them are assigned once in the constructor and exposed to callers
 * as final fields.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySettingAccountChangeEmailBinding extends ViewDataBinding {
    @NonNull
    public final com.albefen.lcyg.czb.core.ui.CustomHintEditText accountCodeInput;
    @NonNull
    public final com.albefen.lcyg.czb.core.ui.CustomHintEditText accountNewEmailInput;
    @NonNull
    public final com.albefen.lcyg.czb.core.ui.CustomHintEditText accountPwdInput;
    @NonNull
    public final android.widget.Button codeButton;
    @NonNull
    public final android.widget.Button submitButton;
    @NonNull
    public final com.albefen.lcyg.czb.core.ui.ByToolbar toolbar;

    /**
     * Subclasses pass the views in this parameter order after the local field count.
     * ActivitySettingAccountChangeEmailBindingImpl passes 0 there because it tracks no observable
     * fields.
     */
    protected ActivitySettingAccountChangeEmailBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.albefen.lcyg.czb.core.ui.CustomHintEditText accountCodeInput
            , com.albefen.lcyg.czb.core.ui.CustomHintEditText accountNewEmailInput
            , com.albefen.lcyg.czb.core.ui.CustomHintEditText accountPwdInput
            , android.widget.Button codeButton
            , android.widget.Button submitButton
            , com.albefen.lcyg.czb.core.ui.ByToolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountCodeInput = accountCodeInput;
        this.accountNewEmailInput = accountNewEmailInput;
        this.accountPwdInput = accountPwdInput;
        this.codeButton = codeButton;
        this.submitButton = submitButton;
        this.toolbar = toolbar;
    }

}
