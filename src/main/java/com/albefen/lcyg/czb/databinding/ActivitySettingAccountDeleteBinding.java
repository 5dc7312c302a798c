/*
 * Holds final references to the account-deletion screen's views: two edit texts with their
 * buttons, three linear layouts, a tip text view and a toolbar. Each is assigned once in the
 * constructor.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySettingAccountDeleteBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.EditText firstEditText;
    @NonNull
    public final android.widget.Button firstButton;
    @NonNull
    public final android.widget.LinearLayout firstLayout;
    @NonNull
    public final android.widget.EditText secondEditText;
    @NonNull
    public final android.widget.Button secondButton;
    @NonNull
    public final android.widget.LinearLayout secondLayout;
    @NonNull
    public final android.widget.LinearLayout thirdLayout;
    @NonNull
    public final android.widget.TextView tipText;
    @NonNull
    public final com.albefen.lcyg.czb.core.ui.ByToolbar toolbar;

    /**
     * Parameters arrive in a different order from the field declarations, with tipText second and
     * secondEditText third, so a subclass must match this signature rather than the field list.
     * Swapping two arguments of the same type, such as the two EditTexts or the three
     * LinearLayouts, still compiles but binds the wrong view to each field.
     */
    protected ActivitySettingAccountDeleteBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.EditText firstEditText
            , android.widget.TextView tipText
            , android.widget.EditText secondEditText
            , android.widget.Button firstButton
            , android.widget.LinearLayout firstLayout
            , android.widget.LinearLayout secondLayout
            , android.widget.LinearLayout thirdLayout
            , android.widget.Button secondButton
            , com.albefen.lcyg.czb.core.ui.ByToolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstEditText = firstEditText;
        this.firstButton = firstButton;
        this.firstLayout = firstLayout;
        this.secondEditText = secondEditText;
        this.secondButton = secondButton;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.tipText = tipText;
        this.toolbar = toolbar;
    }

}
