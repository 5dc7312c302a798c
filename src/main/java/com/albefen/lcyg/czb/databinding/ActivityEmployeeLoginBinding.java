/*
 * Exposes the views of a login form as typed fields: a spinner, a password edit text, a login
 * button, a forget-password text view, and the LinearLayout and ScrollView around them.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;


/**
 * Holds the views of activity_employee_login. Every field is final and set once in the constructor.
 */
public abstract class ActivityEmployeeLoginBinding extends ViewDataBinding {

    @NonNull
    public final Spinner employeeSpinner;

    @NonNull
    public final TextView forgetPasswordBtn;

    @NonNull
    public final Button loginBtn;

    @NonNull
    public final EditText loginPasswordEditText;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ScrollView scrollView;

    /**
     * The subclass passes views by position. rootLayout is its own parameter, separate from _root,
     * and can be a different view from the binding's root.
     */
    protected ActivityEmployeeLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Spinner employeeSpinner
        , TextView forgetPasswordBtn
        , Button loginBtn
        , EditText loginPasswordEditText
        , LinearLayout rootLayout
        , ScrollView scrollView
    ) {
        // The superclass receives the component, the root view and the observed-field count before
        // any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.employeeSpinner = employeeSpinner;
        this.forgetPasswordBtn = forgetPasswordBtn;
        this.loginBtn = loginBtn;
        this.loginPasswordEditText = loginPasswordEditText;
        this.rootLayout = rootLayout;
        this.scrollView = scrollView;
    }
}
