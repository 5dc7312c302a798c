/*
 * Holds final typed references to the views of a debt-document detail screen: texts for code, sale
 * code, date, amounts, employee, supplier, member, description and rejection, plus anti and print
 * buttons, a bottom LinearLayout, a toolbar and an included loading-or-error layout. The class
 * adds no logic, and its constructor only stores each given view in its field.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.albefen.lcyg.czb.core.ui.ByToolbar;

public abstract class ActivityVipHistoryDebtDocNetDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView antiBtn;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView codeTv;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final TextView debtMoneyTv;

  @NonNull
  public final TextView debtTv;

  @NonNull
  public final TextView descriptionTv;

  @NonNull
  public final TextView employeeTv;

  /**
   * This is an included layout's binding rather than a plain view, so it has its own dirty state
   * and rebind cycle.
   */
  @NonNull
  public final LayoutLoadingOrErrorBinding loadStateLayout;

  @NonNull
  public final TextView printBtn;

  @NonNull
  public final TextView rejectedTv;

  @NonNull
  public final TextView saleCodeTv;

  @NonNull
  public final TextView supplierTv;

  @NonNull
  public final ByToolbar titleBar;

  @NonNull
  public final TextView vipTv;

  /**
   * Parameters follow the alphabetical order of the field names; many are TextView, so a swapped
   * pair would still compile.
   */
  protected ActivityVipHistoryDebtDocNetDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView antiBtn, LinearLayout bottomLayout, TextView codeTv,
      TextView dateTv, TextView debtMoneyTv, TextView debtTv, TextView descriptionTv,
      TextView employeeTv, LayoutLoadingOrErrorBinding loadStateLayout, TextView printBtn,
      TextView rejectedTv, TextView saleCodeTv, TextView supplierTv, ByToolbar titleBar,
      TextView vipTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.antiBtn = antiBtn;
    this.bottomLayout = bottomLayout;
    this.codeTv = codeTv;
    this.dateTv = dateTv;
    this.debtMoneyTv = debtMoneyTv;
    this.debtTv = debtTv;
    this.descriptionTv = descriptionTv;
    this.employeeTv = employeeTv;
    this.loadStateLayout = loadStateLayout;
    this.printBtn = printBtn;
    this.rejectedTv = rejectedTv;
    this.saleCodeTv = saleCodeTv;
    this.supplierTv = supplierTv;
    this.titleBar = titleBar;
    this.vipTv = vipTv;
  }
}
