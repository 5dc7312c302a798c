/*
 * Holds typed references to seven views, six TextViews and one RadioGroup. A subclass constructor
 * passes them in once, and they are exposed as public final fields, so callers reach each view
 * without searching the tree.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySettingClearDataBinding extends ViewDataBinding {
  @NonNull
  public final TextView accountNumberText;

  /**
   * captchaEdit and passwordEdit are declared as TextView, so only TextView methods are reachable
   * on them without a cast.
   */
  @NonNull
  public final TextView captchaEdit;

  /**
   * codeBtn and codeButton are two separate fields, and the subclass fills them from different
   * view slots.
   */
  @NonNull
  public final TextView codeBtn;

  @NonNull
  public final TextView codeButton;

  @NonNull
  public final TextView passwordEdit;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView submitBtn;

  protected ActivitySettingClearDataBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView accountNumberText, TextView captchaEdit, TextView codeBtn,
      TextView codeButton, TextView passwordEdit, RadioGroup radioGroup, TextView submitBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountNumberText = accountNumberText;
    this.captchaEdit = captchaEdit;
    this.codeBtn = codeBtn;
    this.codeButton = codeButton;
    this.passwordEdit = passwordEdit;
    this.radioGroup = radioGroup;
    this.submitBtn = submitBtn;
  }
}
