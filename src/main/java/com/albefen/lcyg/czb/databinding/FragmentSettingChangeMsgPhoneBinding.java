/*
 * Holds typed references to the seven views of a form with three text inputs and four TextViews
 * named as buttons (code, cancel, close, submit). The constructor forwards the component, root and
 * field count to ViewDataBinding, then stores each view in its field.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentSettingChangeMsgPhoneBinding extends ViewDataBinding {
  @NonNull
  public final EditText accountCodeEt;

  @NonNull
  public final EditText accountNewPhoneEt;

  @NonNull
  public final EditText accountPwdEt;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView closeBtn;

  @NonNull
  public final TextView codeBtn;

  @NonNull
  public final TextView submitBtn;

  protected FragmentSettingChangeMsgPhoneBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText accountCodeEt, EditText accountNewPhoneEt,
      EditText accountPwdEt, TextView cancelBtn, TextView closeBtn, TextView codeBtn,
      TextView submitBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountCodeEt = accountCodeEt;
    this.accountNewPhoneEt = accountNewPhoneEt;
    this.accountPwdEt = accountPwdEt;
    this.cancelBtn = cancelBtn;
    this.closeBtn = closeBtn;
    this.codeBtn = codeBtn;
    this.submitBtn = submitBtn;
  }
}
