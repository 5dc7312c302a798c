/*
 * Holds the address, delivery mode, description and order code text views of a sale order dialog,
 * plus a LinearLayout named descriptionLayout, as final fields.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogSaleOrderBinding extends ViewDataBinding {
  @NonNull
  public final TextView addressTv;

  @NonNull
  public final TextView deliveryModeTv;

  /**
   * Typed as LinearLayout rather than TextView, so layout-level calls need no cast.
   */
  @NonNull
  public final LinearLayout descriptionLayout;

  @NonNull
  public final TextView descriptionTv;

  @NonNull
  public final TextView orderCodeTv;

  protected DialogSaleOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addressTv, TextView deliveryModeTv, LinearLayout descriptionLayout,
      TextView descriptionTv, TextView orderCodeTv) {
    // The five views are stored exactly as passed, in the same order as the parameters.
    super(_bindingComponent, _root, _localFieldCount);
    this.addressTv = addressTv;
    this.deliveryModeTv = deliveryModeTv;
    this.descriptionLayout = descriptionLayout;
    this.descriptionTv = descriptionTv;
    this.orderCodeTv = orderCodeTv;
  }
}
