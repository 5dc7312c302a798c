/*
 * Holds the views of one layout that carry ids, a RecyclerView and six text views, as public final
 * fields. A subclass finds them and passes them in through the protected constructor, which hands
 * the bookkeeping arguments on to ViewDataBinding first.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ViewShareSupplierSqzdBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvMarketName;

  @NonNull
  public final TextView tvSummary;

  @NonNull
  public final TextView tvTenantInfo;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Arguments come in field order and are stored once; the fields are final, so no view is
   * replaced later.
   */
  protected ViewShareSupplierSqzdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvList, TextView tvBalance, TextView tvMarketName, TextView tvSummary,
      TextView tvTenantInfo, TextView tvTime, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvList = rvList;
    this.tvBalance = tvBalance;
    this.tvMarketName = tvMarketName;
    this.tvSummary = tvSummary;
    this.tvTenantInfo = tvTenantInfo;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }
}
