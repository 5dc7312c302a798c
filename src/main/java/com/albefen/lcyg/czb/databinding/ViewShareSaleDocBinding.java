/*
 * Holds the views of one layout that carry ids, ten text views and one RecyclerView, as public
 * final fields so callers reach them without lookups. A subclass finds the views and passes them
 * in through the protected constructor, which hands the bookkeeping arguments on to
 * ViewDataBinding before storing each view.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ViewShareSaleDocBinding extends ViewDataBinding {
  @NonNull
  public final TextView balanceBeforeTv;

  @NonNull
  public final TextView balanceTv;

  @NonNull
  public final TextView basketBalanceTv;

  @NonNull
  public final TextView docInfoTv;

  @NonNull
  public final TextView marketNameTv;

  @NonNull
  public final TextView payTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView remarkTv;

  @NonNull
  public final TextView storeNameTv;

  @NonNull
  public final TextView tenantInfoTv;

  @NonNull
  public final TextView titleTv;

  /**
   * The views arrive in the same order as the fields, each is stored once, and being final none
   * can be swapped later, so a caller may keep a reference for the life of the binding.
   */
  protected ViewShareSaleDocBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView balanceBeforeTv, TextView balanceTv, TextView basketBalanceTv, TextView docInfoTv,
      TextView marketNameTv, TextView payTv, RecyclerView recyclerView, TextView remarkTv,
      TextView storeNameTv, TextView tenantInfoTv, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.balanceBeforeTv = balanceBeforeTv;
    this.balanceTv = balanceTv;
    this.basketBalanceTv = basketBalanceTv;
    this.docInfoTv = docInfoTv;
    this.marketNameTv = marketNameTv;
    this.payTv = payTv;
    this.recyclerView = recyclerView;
    this.remarkTv = remarkTv;
    this.storeNameTv = storeNameTv;
    this.tenantInfoTv = tenantInfoTv;
    this.titleTv = titleTv;
  }
}
