/*
 * Holds the phone and code inputs plus the verify code and login buttons of one dialog layout as
 * typed final fields.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogSettingChangeAccountPhoneLoginBinding extends ViewDataBinding {
  @NonNull
  public final EditText codeEt;

  @NonNull
  public final TextView loginBtn;

  @NonNull
  public final EditText phoneEt;

  @NonNull
  public final TextView verifyCodeBtn;

  /**
   * Protected, so a subclass supplies the four views it found; none is reassigned after this.
   */
  protected DialogSettingChangeAccountPhoneLoginBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText codeEt, TextView loginBtn, EditText phoneEt,
      TextView verifyCodeBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.codeEt = codeEt;
    this.loginBtn = loginBtn;
    this.phoneEt = phoneEt;
    this.verifyCodeBtn = verifyCodeBtn;
  }
}
