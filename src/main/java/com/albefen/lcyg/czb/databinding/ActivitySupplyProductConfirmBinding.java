/*
 * Declares an abstract binding for a layout of nine views: a count field of the app's
 * CustomHintEditText type, price and weight fields, a weight row layout, several labels and a
 * toolbar, each exposed as a public final field. The constructor stores the views a subclass has
 * found, and screen code then reads and writes them through these fields.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.albefen.lcyg.czb.core.ui.ByToolbar;
import com.albefen.lcyg.czb.core.ui.CustomHintEditText;

public abstract class ActivitySupplyProductConfirmBinding extends ViewDataBinding {
  /**
   * Typed as the app's own CustomHintEditText, so a subclass must cast its view to that class, not
   * to a plain EditText.
   */
  @NonNull
  public final CustomHintEditText countEt;

  @NonNull
  public final TextView countLabelTv;

  @NonNull
  public final EditText priceEt;

  @NonNull
  public final TextView productNameTv;

  @NonNull
  public final TextView supplyTypeTv;

  @NonNull
  public final ByToolbar titleBar;

  @NonNull
  public final TextView totalPriceTv;

  @NonNull
  public final EditText weightEt;

  @NonNull
  public final LinearLayout weightLayout;

  /**
   * Assigns each view to the field of the same name once the base class has the root and local
   * field count; the fields are not changed afterwards.
   */
  protected ActivitySupplyProductConfirmBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomHintEditText countEt, TextView countLabelTv, EditText priceEt,
      TextView productNameTv, TextView supplyTypeTv, ByToolbar titleBar, TextView totalPriceTv,
      EditText weightEt, LinearLayout weightLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countEt = countEt;
    this.countLabelTv = countLabelTv;
    this.priceEt = priceEt;
    this.productNameTv = productNameTv;
    this.supplyTypeTv = supplyTypeTv;
    this.titleBar = titleBar;
    this.totalPriceTv = totalPriceTv;
    this.weightEt = weightEt;
    this.weightLayout = weightLayout;
  }
}
