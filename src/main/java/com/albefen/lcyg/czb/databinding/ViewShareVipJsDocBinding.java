/*
 * Holds the nine text views of one layout that carry ids as public final fields. A subclass finds
 * them and passes them through the protected constructor, which first hands the bookkeeping
 * arguments on to ViewDataBinding.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewShareVipJsDocBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDebtMoney;

  @NonNull
  public final TextView tvEmployee;

  @NonNull
  public final TextView tvMarketName;

  @NonNull
  public final TextView tvQkMoney;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvSettleMoney;

  @NonNull
  public final TextView tvTenantInfo;

  @NonNull
  public final TextView tvTitle;

  /**
   * The nine views come in the same order as the fields; each is stored once and, being final,
   * stays the same view for the life of the binding.
   */
  protected ViewShareVipJsDocBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvDate, TextView tvDebtMoney, TextView tvEmployee, TextView tvMarketName,
      TextView tvQkMoney, TextView tvRemark, TextView tvSettleMoney, TextView tvTenantInfo,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDate = tvDate;
    this.tvDebtMoney = tvDebtMoney;
    this.tvEmployee = tvEmployee;
    this.tvMarketName = tvMarketName;
    this.tvQkMoney = tvQkMoney;
    this.tvRemark = tvRemark;
    this.tvSettleMoney = tvSettleMoney;
    this.tvTenantInfo = tvTenantInfo;
    this.tvTitle = tvTitle;
  }
}
