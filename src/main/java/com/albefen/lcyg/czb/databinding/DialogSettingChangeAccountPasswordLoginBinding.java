/*
 * Holds the account and password inputs and the login button of one dialog layout as final fields.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogSettingChangeAccountPasswordLoginBinding extends ViewDataBinding {
  @NonNull
  public final EditText accountEt;

  @NonNull
  public final TextView loginBtn;

  @NonNull
  public final EditText passwordEt;

  /**
   * A subclass passes the views it found here; each is assigned once after ViewDataBinding
   * receives the root.
   */
  protected DialogSettingChangeAccountPasswordLoginBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText accountEt, TextView loginBtn, EditText passwordEt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountEt = accountEt;
    this.loginBtn = loginBtn;
    this.passwordEt = passwordEt;
  }
}
