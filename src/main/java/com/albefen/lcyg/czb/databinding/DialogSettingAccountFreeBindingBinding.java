/*
 * Exposes the phone and captcha inputs plus the captcha, verify code and login buttons of one
 * dialog layout as typed final fields.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogSettingAccountFreeBindingBinding extends ViewDataBinding {
  @NonNull
  public final TextView captchaBtn;

  @NonNull
  public final EditText captchaEt;

  @NonNull
  public final TextView loginBtn;

  @NonNull
  public final EditText phoneEt;

  @NonNull
  public final TextView verifyCodeBtn;

  /**
   * Called only by a subclass that has already found the five views; each is stored once after the
   * parent constructor runs.
   */
  protected DialogSettingAccountFreeBindingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView captchaBtn, EditText captchaEt, TextView loginBtn,
      EditText phoneEt, TextView verifyCodeBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.captchaBtn = captchaBtn;
    this.captchaEt = captchaEt;
    this.loginBtn = loginBtn;
    this.phoneEt = phoneEt;
    this.verifyCodeBtn = verifyCodeBtn;
  }
}
