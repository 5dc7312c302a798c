/*
 * Holds final references to the fifteen views of one item layout: four CustomHintEditText fields,
 * a CustomHintTextView, a ConstraintLayout, an ImageView and eight TextViews. The constructor
 * stores each view a subclass passes in under the field of the same name. No variables are
 * declared, so callers read and write these views directly.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.albefen.lcyg.czb.core.ui.CustomHintEditText;
import com.albefen.lcyg.czb.core.ui.CustomHintTextView;

public abstract class ItemBasketLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView basketClearIv;

  @NonNull
  public final CustomHintEditText basketCountEt;

  @NonNull
  public final TextView basketInfoTv;

  @NonNull
  public final CustomHintEditText basketMoneyEt;

  @NonNull
  public final TextView basketPriceInfoTv;

  @NonNull
  public final TextView basketTv;

  @NonNull
  public final CustomHintEditText basketTypeEt;

  @NonNull
  public final ConstraintLayout basketTypeLayout;

  /**
   * basketTypeTv is a CustomHintTextView, while the other fields ending in Tv are plain TextView.
   */
  @NonNull
  public final CustomHintTextView basketTypeTv;

  @NonNull
  public final CustomHintEditText basketUnitPriceEt;

  @NonNull
  public final TextView hintTv3;

  @NonNull
  public final TextView hintTv4;

  @NonNull
  public final TextView hintTv5;

  @NonNull
  public final TextView hintTv6;

  @NonNull
  public final TextView tv3;

  /**
   * Parameters are alphabetical by field name. Several share a type, such as the four
   * CustomHintEditText ones, so swapping two of them compiles but wires views to the wrong fields.
   */
  protected ItemBasketLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView basketClearIv, CustomHintEditText basketCountEt, TextView basketInfoTv,
      CustomHintEditText basketMoneyEt, TextView basketPriceInfoTv, TextView basketTv,
      CustomHintEditText basketTypeEt, ConstraintLayout basketTypeLayout,
      CustomHintTextView basketTypeTv, CustomHintEditText basketUnitPriceEt, TextView hintTv3,
      TextView hintTv4, TextView hintTv5, TextView hintTv6, TextView tv3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.basketClearIv = basketClearIv;
    this.basketCountEt = basketCountEt;
    this.basketInfoTv = basketInfoTv;
    this.basketMoneyEt = basketMoneyEt;
    this.basketPriceInfoTv = basketPriceInfoTv;
    this.basketTv = basketTv;
    this.basketTypeEt = basketTypeEt;
    this.basketTypeLayout = basketTypeLayout;
    this.basketTypeTv = basketTypeTv;
    this.basketUnitPriceEt = basketUnitPriceEt;
    this.hintTv3 = hintTv3;
    this.hintTv4 = hintTv4;
    this.hintTv5 = hintTv5;
    this.hintTv6 = hintTv6;
    this.tv3 = tv3;
  }
}
