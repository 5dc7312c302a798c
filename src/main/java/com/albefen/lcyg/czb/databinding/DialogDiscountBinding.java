/*
 * Holds typed references to a discount dialog's views: ten preset text views named 5, 6, 7, 8, 95,
 * 96, 97, 98, 99 and 9, a discount edit text, an OK text view and a free text view. A subclass
 * resolves all thirteen views and passes them to the protected constructor. That constructor hands
 * binding component, root and observed-field count to ViewDataBinding and stores the views in
 * final fields.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogDiscountBinding extends ViewDataBinding {
  @NonNull
  public final TextView dialogDiscount5Btn;

  @NonNull
  public final TextView dialogDiscount6Btn;

  @NonNull
  public final TextView dialogDiscount7Btn;

  @NonNull
  public final TextView dialogDiscount8Btn;

  @NonNull
  public final TextView dialogDiscount95Btn;

  @NonNull
  public final TextView dialogDiscount96Btn;

  @NonNull
  public final TextView dialogDiscount97Btn;

  @NonNull
  public final TextView dialogDiscount98Btn;

  @NonNull
  public final TextView dialogDiscount99Btn;

  @NonNull
  public final TextView dialogDiscount9Btn;

  @NonNull
  public final EditText dialogDiscountEt;

  @NonNull
  public final TextView dialogOkBtn;

  @NonNull
  public final TextView freeBtn;

  /**
   * Parameters follow the field list, in which dialogDiscount9Btn comes after the 95 to 99
   * buttons; callers must keep this exact order, because all ten presets share the TextView type
   * and a swap still compiles.
   */
  protected DialogDiscountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dialogDiscount5Btn, TextView dialogDiscount6Btn, TextView dialogDiscount7Btn,
      TextView dialogDiscount8Btn, TextView dialogDiscount95Btn, TextView dialogDiscount96Btn,
      TextView dialogDiscount97Btn, TextView dialogDiscount98Btn, TextView dialogDiscount99Btn,
      TextView dialogDiscount9Btn, EditText dialogDiscountEt, TextView dialogOkBtn,
      TextView freeBtn) {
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
