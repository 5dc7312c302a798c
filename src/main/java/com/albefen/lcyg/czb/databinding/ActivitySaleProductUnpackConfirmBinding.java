/*
 * Declares the typed view handles for the sale product unpack-confirm screen: the count and price
 * inputs, and text views for the count label, inventory, product name, spec, total price and
 * member name, plus the title bar. Every field is final and non-null.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.albefen.lcyg.czb.core.ui.ByToolbar;
import com.albefen.lcyg.czb.core.ui.CustomHintEditText;

public abstract class ActivitySaleProductUnpackConfirmBinding extends ViewDataBinding {
  @NonNull
  public final CustomHintEditText countEt;

  @NonNull
  public final TextView countLabelTv;

  @NonNull
  public final TextView inventoryTv;

  @NonNull
  public final EditText priceEt;

  @NonNull
  public final TextView productNameTv;

  @NonNull
  public final TextView specTv;

  @NonNull
  public final ByToolbar titleBar;

  @NonNull
  public final TextView totalPriceTv;

  @NonNull
  public final TextView vipNameTv;

  protected ActivitySaleProductUnpackConfirmBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomHintEditText countEt, TextView countLabelTv, TextView inventoryTv,
      EditText priceEt, TextView productNameTv, TextView specTv, ByToolbar titleBar,
      TextView totalPriceTv, TextView vipNameTv) {
    // The implementation passes 0 local fields. The nine views are then stored once and never
    // reassigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.countEt = countEt;
    this.countLabelTv = countLabelTv;
    this.inventoryTv = inventoryTv;
    this.priceEt = priceEt;
    this.productNameTv = productNameTv;
    this.specTv = specTv;
    this.titleBar = titleBar;
    this.totalPriceTv = totalPriceTv;
    this.vipNameTv = vipNameTv;
  }
}
