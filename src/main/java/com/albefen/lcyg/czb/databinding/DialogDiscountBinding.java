package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogDiscountBinding extends ViewDataBinding {
  @NonNull
  public final View dialogDiscount5Btn;

  @NonNull
  public final View dialogDiscount6Btn;

  @NonNull
  public final View dialogDiscount7Btn;

  @NonNull
  public final View dialogDiscount8Btn;

  @NonNull
  public final View dialogDiscount95Btn;

  @NonNull
  public final View dialogDiscount96Btn;

  @NonNull
  public final View dialogDiscount97Btn;

  @NonNull
  public final View dialogDiscount98Btn;

  @NonNull
  public final View dialogDiscount99Btn;

  @NonNull
  public final View dialogDiscount9Btn;

  @NonNull
  public final EditText dialogDiscountEt;

  @NonNull
  public final View dialogOkBtn;

  @NonNull
  public final View freeBtn;

  protected DialogDiscountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dialogDiscount5Btn, View dialogDiscount6Btn, View dialogDiscount7Btn,
      View dialogDiscount8Btn, View dialogDiscount95Btn, View dialogDiscount96Btn,
      View dialogDiscount97Btn, View dialogDiscount98Btn, View dialogDiscount99Btn,
      View dialogDiscount9Btn, EditText dialogDiscountEt, View dialogOkBtn, View freeBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogDiscount5Btn = dialogDiscount5Btn;
    this.dialogDiscount6Btn = dialogDiscount6Btn;
    this.dialogDiscount7Btn = dialogDiscount7Btn;
    this.dialogDiscount8Btn = dialogDiscount8Btn;
    this.dialogDiscount95Btn = dialogDiscount95Btn;
    this.dialogDiscount96Btn = dialogDiscount96Btn;
    this.dialogDiscount97Btn = dialogDiscount97Btn;
    this.dialogDiscount98Btn = dialogDiscount98Btn;
    this.dialogDiscount99Btn = dialogDiscount99Btn;
    this.dialogDiscount9Btn = dialogDiscount9Btn;
    this.dialogDiscountEt = dialogDiscountEt;
    this.dialogOkBtn = dialogOkBtn;
    this.freeBtn = freeBtn;
  }
}
