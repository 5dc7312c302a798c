/*
 * Gives typed access to the views of a detail screen: many text views, three LinearLayout
 * containers, a ByToolbar, and the nested binding loadLayout for an included layout. All twenty
 * references are final and non-null. The subclass sets each one once through the protected
 * constructor, and the class holds no other state. Rebinding and dirty tracking are left to the
 * superclass and subclass.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.albefen.lcyg.czb.core.ui.ByToolbar;

public abstract class ActivityBasketDocNetDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView antiBtn;

  @NonNull
  public final TextView basketTv;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView codeTv;

  @NonNull
  public final TextView countTv;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final LinearLayout descLayout;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView employeeTv;

  /**
   * This is a binding object, not a view. The subclass ties its invalidation, lifecycle owner and
   * execution to this binding.
   */
  @NonNull
  public final LayoutLoadingOrErrorBinding loadLayout;

  @NonNull
  public final TextView moneyTv;

  @NonNull
  public final TextView payModeTv;

  /**
   * printBtn is declared between payModeTv and rejectedDescTv, but the subclass reads it from slot
   * 20, the last one. Field order and slot order therefore differ.
   */
  @NonNull
  public final TextView printBtn;

  @NonNull
  public final TextView rejectedDescTv;

  @NonNull
  public final LinearLayout rejectedLayout;

  @NonNull
  public final TextView rejectedTv;

  @NonNull
  public final TextView reviseBtn;

  @NonNull
  public final TextView shareBtn;

  @NonNull
  public final TextView supplierTv;

  @NonNull
  public final ByToolbar titleBar;

  /**
   * After the three ViewDataBinding values, the twenty arguments follow field order and are stored
   * without checks.
   */
  protected ActivityBasketDocNetDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView antiBtn, TextView basketTv, LinearLayout bottomLayout,
      TextView codeTv, TextView countTv, TextView dateTv, LinearLayout descLayout, TextView descTv,
      TextView employeeTv, LayoutLoadingOrErrorBinding loadLayout, TextView moneyTv,
      TextView payModeTv, TextView printBtn, TextView rejectedDescTv, LinearLayout rejectedLayout,
      TextView rejectedTv, TextView reviseBtn, TextView shareBtn, TextView supplierTv,
      ByToolbar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.antiBtn = antiBtn;
    this.basketTv = basketTv;
    this.bottomLayout = bottomLayout;
    this.codeTv = codeTv;
    this.countTv = countTv;
    this.dateTv = dateTv;
    this.descLayout = descLayout;
    this.descTv = descTv;
    this.employeeTv = employeeTv;
    this.loadLayout = loadLayout;
    this.moneyTv = moneyTv;
    this.payModeTv = payModeTv;
    this.printBtn = printBtn;
    this.rejectedDescTv = rejectedDescTv;
    this.rejectedLayout = rejectedLayout;
    this.rejectedTv = rejectedTv;
    this.reviseBtn = reviseBtn;
    this.shareBtn = shareBtn;
    this.supplierTv = supplierTv;
    this.titleBar = titleBar;
  }
}
