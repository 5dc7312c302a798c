/*
 * Holds fourteen non-null references: two Buttons, a ConstraintLayout, nine TextViews, a ByToolbar
 * and a nested LayoutLoadingOrErrorBinding. The constructor stores all of them once, after
 * ViewDataBinding is set up.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.albefen.lcyg.czb.core.ui.ByToolbar;

public abstract class ActivitySettlementDocNetDetailBinding extends ViewDataBinding {
  @NonNull
  public final Button antiBtn;

  /**
   * bottomLayout is held as a container, so hiding it hides every view inside it.
   */
  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final TextView commentAntiTv;

  @NonNull
  public final TextView commentTv;

  @NonNull
  public final TextView detailEmployeeTv;

  @NonNull
  public final TextView detailNameTv;

  @NonNull
  public final TextView detailNumberTv;

  @NonNull
  public final TextView detailTimeTv;

  /**
   * loadingOrErrorLayout is declared as LayoutLoadingOrErrorBinding rather than as a View type
   * like its siblings, so its views are reached through that object's own members.
   */
  @NonNull
  public final LayoutLoadingOrErrorBinding loadingOrErrorLayout;

  @NonNull
  public final TextView payTypeTv;

  @NonNull
  public final Button printBtn;

  @NonNull
  public final TextView settlementDiscountMoneyTv;

  @NonNull
  public final TextView settlementMoneyTv;

  @NonNull
  public final ByToolbar toolbar;

  /**
   * Arguments are matched by position in alphabetical field order, so swapping two of the nine
   * TextView parameters still compiles and binds the wrong view.
   */
  protected ActivitySettlementDocNetDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button antiBtn, ConstraintLayout bottomLayout, TextView commentAntiTv,
      TextView commentTv, TextView detailEmployeeTv, TextView detailNameTv, TextView detailNumberTv,
      TextView detailTimeTv, LayoutLoadingOrErrorBinding loadingOrErrorLayout, TextView payTypeTv,
      Button printBtn, TextView settlementDiscountMoneyTv, TextView settlementMoneyTv,
      ByToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.antiBtn = antiBtn;
    this.bottomLayout = bottomLayout;
    this.commentAntiTv = commentAntiTv;
    this.commentTv = commentTv;
    this.detailEmployeeTv = detailEmployeeTv;
    this.detailNameTv = detailNameTv;
    this.detailNumberTv = detailNumberTv;
    this.detailTimeTv = detailTimeTv;
    this.loadingOrErrorLayout = loadingOrErrorLayout;
    this.payTypeTv = payTypeTv;
    this.printBtn = printBtn;
    this.settlementDiscountMoneyTv = settlementDiscountMoneyTv;
    this.settlementMoneyTv = settlementMoneyTv;
    this.toolbar = toolbar;
  }
}
