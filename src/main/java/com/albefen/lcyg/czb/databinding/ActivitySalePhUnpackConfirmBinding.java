/*
 * Declares the typed view handles for the sale unpack-confirm screen, which the binding
 * implementation fills from its bindings array. Every field is final and non-null, so each of the
 * eight views must exist when the subclass calls the constructor.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.albefen.lcyg.czb.core.ui.ByToolbar;
import com.albefen.lcyg.czb.core.ui.CustomHintEditText;

public abstract class ActivitySalePhUnpackConfirmBinding extends ViewDataBinding {
  @NonNull
  public final CustomHintEditText countEt;

  @NonNull
  public final TextView countLabelTv;

  @NonNull
  public final TextView originalCountTv;

  @NonNull
  public final TextView originalMoneyTv;

  @NonNull
  public final TextView originalPriceTv;

  @NonNull
  public final EditText priceEt;

  @NonNull
  public final TextView saleMoneyTv;

  @NonNull
  public final ByToolbar titleBar;

  protected ActivitySalePhUnpackConfirmBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomHintEditText countEt, TextView countLabelTv,
      TextView originalCountTv, TextView originalMoneyTv, TextView originalPriceTv,
      EditText priceEt, TextView saleMoneyTv, ByToolbar titleBar) {
    // The local field count tells the base class how many observed fields the subclass tracks. The
    // implementation passes 0, and then the eight views are stored once.
    super(_bindingComponent, _root, _localFieldCount);
    this.countEt = countEt;
    this.countLabelTv = countLabelTv;
    this.originalCountTv = originalCountTv;
    this.originalMoneyTv = originalMoneyTv;
    this.originalPriceTv = originalPriceTv;
    this.priceEt = priceEt;
    this.saleMoneyTv = saleMoneyTv;
    this.titleBar = titleBar;
  }
}
