/*
 * Holds ten views of a layout as public final fields: three EditTexts, namely codeEt, nameEt and
 * pinyinEt, six TextViews and one CheckBox. The protected constructor passes the root and local
 * field count to ViewDataBinding, then stores each argument in the field of the same name.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogSzTypeInfoBinding extends ViewDataBinding {
  @NonNull
  public final EditText codeEt;

  @NonNull
  public final TextView codeTv;

  @NonNull
  public final TextView dialogCancelBtn;

  @NonNull
  public final TextView dialogDeleteBtn;

  @NonNull
  public final TextView dialogOkBtn;

  /**
   * A CheckBox despite the name, so callers work with its checked state.
   */
  @NonNull
  public final CheckBox enableSwitch;

  @NonNull
  public final EditText nameEt;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final EditText pinyinEt;

  @NonNull
  public final TextView titleTv;

  protected DialogSzTypeInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText codeEt, TextView codeTv, TextView dialogCancelBtn, TextView dialogDeleteBtn,
      TextView dialogOkBtn, CheckBox enableSwitch, EditText nameEt, TextView nameTv,
      EditText pinyinEt, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.codeEt = codeEt;
    this.codeTv = codeTv;
    this.dialogCancelBtn = dialogCancelBtn;
    this.dialogDeleteBtn = dialogDeleteBtn;
    this.dialogOkBtn = dialogOkBtn;
    this.enableSwitch = enableSwitch;
    this.nameEt = nameEt;
    this.nameTv = nameTv;
    this.pinyinEt = pinyinEt;
    this.titleTv = titleTv;
  }
}
