/*
 * Holds typed, final references to a toolbar, two CustomHintEditText fields and a submit Button.
 * The subclass resolves each view and passes it once through the protected constructor.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.albefen.lcyg.czb.core.ui.ByToolbar;
import com.albefen.lcyg.czb.core.ui.CustomHintEditText;

public abstract class ActivityCompletePasswordBinding extends ViewDataBinding {

    @NonNull
    public final CustomHintEditText enterPasswordEt;

    @NonNull
    public final CustomHintEditText passwordEt;

    @NonNull
    public final Button submitBtn;

    @NonNull
    public final ByToolbar toolbar;

    /**
     * _localFieldCount is the number of observed fields the subclass tracks, and it goes straight
     * to ViewDataBinding.
     */
    protected ActivityCompletePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CustomHintEditText enterPasswordEt
        , CustomHintEditText passwordEt
        , Button submitBtn
        , ByToolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.enterPasswordEt = enterPasswordEt;
        this.passwordEt = passwordEt;
        this.submitBtn = submitBtn;
        this.toolbar = toolbar;
    }
}
