/*
 * Holds the typed view handles for the sale unpack-revise-confirm screen. The fields are final and
 * non-null, and the implementation fills them once from its bindings array.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.albefen.lcyg.czb.core.ui.ByToolbar;
import com.albefen.lcyg.czb.core.ui.CustomHintEditText;

public abstract class ActivitySalePhUnpackReviseConfirmBinding extends ViewDataBinding {
  @NonNull
  public final CustomHintEditText countEt;

  @NonNull
  public final TextView countHintTv;

  @NonNull
  public final EditText priceEt;

  @NonNull
  public final ByToolbar productView;

  @NonNull
  public final EditText saleMoneyEt;

  @NonNull
  public final TextView vipNameTv;

  protected ActivitySalePhUnpackReviseConfirmBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomHintEditText countEt, TextView countHintTv, EditText priceEt,
      ByToolbar productView, EditText saleMoneyEt, TextView vipNameTv) {
    // The implementation passes 0 local fields. productView is typed as a ByToolbar, so callers
    // get toolbar methods on it.
    super(_bindingComponent, _root, _localFieldCount);
    this.countEt = countEt;
    this.countHintTv = countHintTv;
    this.priceEt = priceEt;
    this.productView = productView;
    this.saleMoneyEt = saleMoneyEt;
    this.vipNameTv = vipNameTv;
  }
}
