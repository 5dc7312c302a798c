/*
 * Exposes twelve TextViews of a shared document view, covering title, names, money, payment,
 * balances, basket figures and remark. Callers set each text through these fields before the view
 * is shown or captured. A subclass supplies every view once, through the protected constructor, in
 * alphabetical field order.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewShareBasketDocBinding extends ViewDataBinding {
  @NonNull
  public final TextView balanceBeforeTv;

  @NonNull
  public final TextView balanceTv;

  @NonNull
  public final TextView basketBalanceTv;

  @NonNull
  public final TextView basketTv;

  @NonNull
  public final TextView docInfoTv;

  @NonNull
  public final TextView marketNameTv;

  @NonNull
  public final TextView moneyTv;

  @NonNull
  public final TextView payTv;

  @NonNull
  public final TextView remarkTv;

  @NonNull
  public final TextView storeNameTv;

  @NonNull
  public final TextView tenantInfoTv;

  @NonNull
  public final TextView titleTv;

  /**
   * All twelve arguments are TextViews, so a swap between two of them compiles and only shows text
   * in the wrong place.
   */
  protected ViewShareBasketDocBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView balanceBeforeTv, TextView balanceTv, TextView basketBalanceTv, TextView basketTv,
      TextView docInfoTv, TextView marketNameTv, TextView moneyTv, TextView payTv,
      TextView remarkTv, TextView storeNameTv, TextView tenantInfoTv, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.balanceBeforeTv = balanceBeforeTv;
    this.balanceTv = balanceTv;
    this.basketBalanceTv = basketBalanceTv;
    this.basketTv = basketTv;
    this.docInfoTv = docInfoTv;
    this.marketNameTv = marketNameTv;
    this.moneyTv = moneyTv;
    this.payTv = payTv;
    this.remarkTv = remarkTv;
    this.storeNameTv = storeNameTv;
    this.tenantInfoTv = tenantInfoTv;
    this.titleTv = titleTv;
  }
}
