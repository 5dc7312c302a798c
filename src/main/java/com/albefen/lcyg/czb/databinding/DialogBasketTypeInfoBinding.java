/*
 * Holds references to the views of an edit dialog: three EditTexts, an enable CheckBox, a pinyin
 * label, a title and four TextViews named as buttons. DialogBasketTypeInfoBindingImpl supplies
 * these views, and the constructor stores each once in a public final field.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogBasketTypeInfoBinding extends ViewDataBinding {
  @NonNull
  public final EditText codeEt;

  /**
   * Distinct from dialogDeleteBtn: this one reads delete_btn at slot 2, the other reads
   * dialog_delete_btn at slot 9.
   */
  @NonNull
  public final TextView deleteBtn;

  @NonNull
  public final TextView dialogCancelBtn;

  @NonNull
  public final TextView dialogDeleteBtn;

  @NonNull
  public final TextView dialogOkBtn;

  @NonNull
  public final CheckBox enableSwitch;

  @NonNull
  public final EditText modelEt;

  @NonNull
  public final EditText nameEt;

  @NonNull
  public final TextView pinyinTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Both delete views are TextViews, so swapping their arguments would compile and run without
   * error.
   */
  protected DialogBasketTypeInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText codeEt, TextView deleteBtn, TextView dialogCancelBtn, TextView dialogDeleteBtn,
      TextView dialogOkBtn, CheckBox enableSwitch, EditText modelEt, EditText nameEt,
      TextView pinyinTv, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.codeEt = codeEt;
    this.deleteBtn = deleteBtn;
    this.dialogCancelBtn = dialogCancelBtn;
    this.dialogDeleteBtn = dialogDeleteBtn;
    this.dialogOkBtn = dialogOkBtn;
    this.enableSwitch = enableSwitch;
    this.modelEt = modelEt;
    this.nameEt = nameEt;
    this.pinyinTv = pinyinTv;
    this.titleTv = titleTv;
  }
}
