/*
 * Gives callers typed final references to a dialog's employee spinner, login button text view and
 * password edit text; a subclass finds these views and passes them, with binding component, root
 * and observed-field count, through the protected constructor.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogChangeEmployeeBinding extends ViewDataBinding {
  @NonNull
  public final Spinner employeeSpinner;

  @NonNull
  public final TextView loginBtn;

  @NonNull
  public final EditText loginPasswordEt;

  protected DialogChangeEmployeeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Spinner employeeSpinner, TextView loginBtn, EditText loginPasswordEt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.employeeSpinner = employeeSpinner;
    this.loginBtn = loginBtn;
    this.loginPasswordEt = loginPasswordEt;
  }
}
