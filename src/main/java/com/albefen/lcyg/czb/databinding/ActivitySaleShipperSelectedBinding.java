/*
 * Exposes four TextViews of its layout as public final fields for activity code. The constructor
 * only stores what the Impl subclass passes in, in the order addressSelectTv, addressTv, carNoTv,
 * submitBtn, and callers must match that order.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySaleShipperSelectedBinding extends ViewDataBinding {
  @NonNull
  public final TextView addressSelectTv;

  @NonNull
  public final TextView addressTv;

  @NonNull
  public final TextView carNoTv;

  @NonNull
  public final TextView submitBtn;

  protected ActivitySaleShipperSelectedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView addressSelectTv, TextView addressTv, TextView carNoTv,
      TextView submitBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressSelectTv = addressSelectTv;
    this.addressTv = addressTv;
    this.carNoTv = carNoTv;
    this.submitBtn = submitBtn;
  }
}
