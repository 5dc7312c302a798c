/*
 * Exposes fourteen views of a print preview footer as typed fields: eight TextViews, two
 * ImageViews and four LinearLayout containers. The subclass locates each view and passes all
 * fourteen to the constructor, which only stores them. What each view shows is decided by the code
 * that holds this binding.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemPrintPreviewFooterBinding extends ViewDataBinding {
  @NonNull
  public final TextView addressTv;

  @NonNull
  public final TextView countTv;

  @NonNull
  public final TextView debtTv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final LinearLayout marketExtraLayout;

  @NonNull
  public final TextView marketExtraTv;

  @NonNull
  public final ImageView miniProgramIv;

  @NonNull
  public final LinearLayout miniProgramLayout;

  @NonNull
  public final TextView moneyTv;

  @NonNull
  public final TextView payModeTv;

  @NonNull
  public final ImageView payQrIv;

  @NonNull
  public final LinearLayout payQrLayout;

  @NonNull
  public final LinearLayout phoneLayout;

  @NonNull
  public final TextView phoneTv;

  /**
   * Parameters arrive in alphabetical field order, and the subclass must pass each view in the
   * same position. Two TextView arguments swapped would still compile and would put the wrong view
   * in a field.
   */
  protected ItemPrintPreviewFooterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView addressTv, TextView countTv, TextView debtTv, TextView descTv,
      LinearLayout marketExtraLayout, TextView marketExtraTv, ImageView miniProgramIv,
      LinearLayout miniProgramLayout, TextView moneyTv, TextView payModeTv, ImageView payQrIv,
      LinearLayout payQrLayout, LinearLayout phoneLayout, TextView phoneTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressTv = addressTv;
    this.countTv = countTv;
    this.debtTv = debtTv;
    this.descTv = descTv;
    this.marketExtraLayout = marketExtraLayout;
    this.marketExtraTv = marketExtraTv;
    this.miniProgramIv = miniProgramIv;
    this.miniProgramLayout = miniProgramLayout;
    this.moneyTv = moneyTv;
    this.payModeTv = payModeTv;
    this.payQrIv = payQrIv;
    this.payQrLayout = payQrLayout;
    this.phoneLayout = phoneLayout;
    this.phoneTv = phoneTv;
  }
}
