/*
 * Declares typed references for a form made of seven EditText fields, a permission container, a
 * save text view, a CheckBox and a toolbar. The protected constructor stores each one once. Some
 * fields may share a view, because the subclass chooses what to pass for each parameter.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.albefen.lcyg.czb.core.ui.ByToolbar;

public abstract class ActivityEmployeeInfoBinding extends ViewDataBinding {
  @NonNull
  public final EditText codeEditText;

  @NonNull
  public final EditText nameEditText;

  @NonNull
  public final EditText nameEt;

  @NonNull
  public final EditText passwordEditText;

  @NonNull
  public final EditText passwordEt;

  @NonNull
  public final LinearLayout permissionLayout;

  @NonNull
  public final EditText phoneEditText;

  @NonNull
  public final EditText pinyinEditText;

  @NonNull
  public final TextView saveBtn;

  @NonNull
  public final CheckBox switchButton;

  @NonNull
  public final ByToolbar toolbar;

  /**
   * nameEditText and nameEt, like passwordEditText and passwordEt, are separate parameters of one
   * type; the subclass may pass the same view to both, and a swapped order still compiles.
   */
  protected ActivityEmployeeInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText codeEditText, EditText nameEditText, EditText nameEt, EditText passwordEditText,
      EditText passwordEt, LinearLayout permissionLayout, EditText phoneEditText,
      EditText pinyinEditText, TextView saveBtn, CheckBox switchButton, ByToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.codeEditText = codeEditText;
    this.nameEditText = nameEditText;
    this.nameEt = nameEt;
    this.passwordEditText = passwordEditText;
    this.passwordEt = passwordEt;
    this.permissionLayout = permissionLayout;
    this.phoneEditText = phoneEditText;
    this.pinyinEditText = pinyinEditText;
    this.saveBtn = saveBtn;
    this.switchButton = switchButton;
    this.toolbar = toolbar;
  }
}
