/*
 * Gives typed handles to the views of a price-editing layout: a product name, an editable price, a
 * unit label, an edit icon, and cancel and submit text views. The subclass passes them in once.
 * Callers read the price from priceEt and attach the cancel and submit handlers.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogWmProductPriceBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final ImageView editIv;

  @NonNull
  public final EditText priceEt;

  @NonNull
  public final TextView priceUnitTv;

  @NonNull
  public final TextView productNameTv;

  @NonNull
  public final TextView submitBtn;

  /**
   * The six parameters are alphabetical, so cancelBtn comes first even though its slot is 2, and
   * productNameTv comes fifth with slot 1.
   */
  protected DialogWmProductPriceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelBtn, ImageView editIv, EditText priceEt, TextView priceUnitTv,
      TextView productNameTv, TextView submitBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBtn = cancelBtn;
    this.editIv = editIv;
    this.priceEt = priceEt;
    this.priceUnitTv = priceUnitTv;
    this.productNameTv = productNameTv;
    this.submitBtn = submitBtn;
  }
}
