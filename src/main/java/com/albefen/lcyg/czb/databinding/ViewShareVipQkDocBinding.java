/*
 * Holds the nine text views of one layout that carry ids as public final fields. A subclass
 * locates them and passes them in through the protected constructor, which hands the bookkeeping
 * arguments to ViewDataBinding before storing the views.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewShareVipQkDocBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvBalanceBefore;

  @NonNull
  public final TextView tvDocInfo;

  @NonNull
  public final TextView tvHistoryDebt;

  @NonNull
  public final TextView tvMarketName;

  @NonNull
  public final TextView tvQkMoney;

  @NonNull
  public final TextView tvReceivable;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvTenantInfo;

  @NonNull
  public final TextView tvTitle;

  /**
   * The views arrive in field order and are each stored once; the final fields keep the same views
   * for the life of the binding.
   */
  protected ViewShareVipQkDocBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvBalanceBefore, TextView tvDocInfo, TextView tvHistoryDebt, TextView tvMarketName,
      TextView tvQkMoney, TextView tvReceivable, TextView tvRemark, TextView tvTenantInfo,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBalanceBefore = tvBalanceBefore;
    this.tvDocInfo = tvDocInfo;
    this.tvHistoryDebt = tvHistoryDebt;
    this.tvMarketName = tvMarketName;
    this.tvQkMoney = tvQkMoney;
    this.tvReceivable = tvReceivable;
    this.tvRemark = tvRemark;
    this.tvTenantInfo = tvTenantInfo;
    this.tvTitle = tvTitle;
  }
}
