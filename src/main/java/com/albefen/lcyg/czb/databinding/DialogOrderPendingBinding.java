/*
 * Exposes eleven views of a layout as public final fields, ten TextViews and one RecyclerView. The
 * subclass walks the view tree, finds each view and passes it to the constructor, which stores it
 * once.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DialogOrderPendingBinding extends ViewDataBinding {
  @NonNull
  public final TextView allIgnoreTv;

  @NonNull
  public final TextView approvedBtn;

  @NonNull
  public final TextView createdTimeTv;

  @NonNull
  public final TextView customerTv;

  @NonNull
  public final TextView operateTv;

  @NonNull
  public final TextView orderCodeTv;

  @NonNull
  public final TextView orderCountTv;

  @NonNull
  public final TextView orderInfoTv;

  @NonNull
  public final TextView phoneTv;

  /**
   * The only field here that is not a TextView.
   */
  @NonNull
  public final RecyclerView productRv;

  @NonNull
  public final TextView rejectedBtn;

  /**
   * Arguments arrive sorted by field name, from allIgnoreTv to rejectedBtn, which differs from the
   * slot order the subclass uses, so each caller must keep that pairing exact.
   */
  protected DialogOrderPendingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView allIgnoreTv, TextView approvedBtn, TextView createdTimeTv, TextView customerTv,
      TextView operateTv, TextView orderCodeTv, TextView orderCountTv, TextView orderInfoTv,
      TextView phoneTv, RecyclerView productRv, TextView rejectedBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allIgnoreTv = allIgnoreTv;
    this.approvedBtn = approvedBtn;
    this.createdTimeTv = createdTimeTv;
    this.customerTv = customerTv;
    this.operateTv = operateTv;
    this.orderCodeTv = orderCodeTv;
    this.orderCountTv = orderCountTv;
    this.orderInfoTv = orderInfoTv;
    this.phoneTv = phoneTv;
    this.productRv = productRv;
    this.rejectedBtn = rejectedBtn;
  }
}
