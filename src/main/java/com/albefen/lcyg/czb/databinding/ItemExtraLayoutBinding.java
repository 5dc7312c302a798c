/*
 * Holds final references to eleven views of one item layout: three CustomHintEditText fields, an
 * ImageView and seven TextViews. The constructor stores them unchanged from what a subclass
 * supplies.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.albefen.lcyg.czb.core.ui.CustomHintEditText;

public abstract class ItemExtraLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView extraClearIv;

  @NonNull
  public final CustomHintEditText extraCountEt;

  @NonNull
  public final CustomHintEditText extraMoneyEt;

  @NonNull
  public final TextView extraTv;

  @NonNull
  public final CustomHintEditText extraUnitPriceEt;

  @NonNull
  public final TextView hintTv4;

  @NonNull
  public final TextView hintTv5;

  @NonNull
  public final TextView hintTv6;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  /**
   * Arguments are alphabetical by field name, so extraUnitPriceEt comes fifth, after extraTv.
   * Same-typed arguments swapped in the call would still compile.
   */
  protected ItemExtraLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView extraClearIv, CustomHintEditText extraCountEt, CustomHintEditText extraMoneyEt,
      TextView extraTv, CustomHintEditText extraUnitPriceEt, TextView hintTv4, TextView hintTv5,
      TextView hintTv6, TextView tv1, TextView tv2, TextView tv3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.extraClearIv = extraClearIv;
    this.extraCountEt = extraCountEt;
    this.extraMoneyEt = extraMoneyEt;
    this.extraTv = extraTv;
    this.extraUnitPriceEt = extraUnitPriceEt;
    this.hintTv4 = hintTv4;
    this.hintTv5 = hintTv5;
    this.hintTv6 = hintTv6;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
  }
}
