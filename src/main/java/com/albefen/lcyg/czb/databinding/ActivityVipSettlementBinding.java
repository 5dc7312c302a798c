/*
 * Holds public final references to the views of the VIP settlement screen. These are a balance
 * label, an ml money input, five pay-method check boxes, two paired money inputs and labels inside
 * a RelativeLayout, a tip label, a comment view and a toolbar. The subclass finds the views and
 * passes them to the constructor, which stores each after the ViewDataBinding setup.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.albefen.lcyg.czb.core.ui.ByToolbar;
import com.albefen.lcyg.czb.core.ui.DrawableCenterCheckBox;
import com.albefen.lcyg.czb.core.ui.DrawableCenterTextView;

public abstract class ActivityVipSettlementBinding extends ViewDataBinding {
  @NonNull
  public final TextView balanceTv;

  /**
   * Typed as DrawableCenterTextView, not a plain TextView, so the caller gets that class's API
   * without a cast.
   */
  @NonNull
  public final DrawableCenterTextView commentTv;

  @NonNull
  public final EditText mlMoneyEt;

  /**
   * payCbxAli, payCbxUni, payCbxWx and payCbxXj are plain CheckBoxes, while payCbxZh below is a
   * DrawableCenterCheckBox.
   */
  @NonNull
  public final CheckBox payCbxAli;

  @NonNull
  public final CheckBox payCbxUni;

  @NonNull
  public final CheckBox payCbxWx;

  @NonNull
  public final CheckBox payCbxXj;

  /**
   * The only pay-method box with the DrawableCenterCheckBox type; code treating all five alike can
   * rely only on what that class shares with CheckBox.
   */
  @NonNull
  public final DrawableCenterCheckBox payCbxZh;

  /**
   * The inputs payMoneyEt1 and payMoneyEt2 pair with the labels payMoneyTv1 and payMoneyTv2 by
   * their number suffix.
   */
  @NonNull
  public final EditText payMoneyEt1;

  @NonNull
  public final EditText payMoneyEt2;

  /**
   * The RelativeLayout that holds the pay money inputs and labels, per its id.
   */
  @NonNull
  public final RelativeLayout payMoneyLayout;

  @NonNull
  public final TextView payMoneyTv1;

  @NonNull
  public final TextView payMoneyTv2;

  @NonNull
  public final TextView payTipTv;

  @NonNull
  public final ByToolbar toolbar;

  /**
   * Parameter order matches slots 1 to 15 of the subclass exactly, so adding a view means adding
   * it in both places.
   */
  protected ActivityVipSettlementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView balanceTv, DrawableCenterTextView commentTv, EditText mlMoneyEt, CheckBox payCbxAli,
      CheckBox payCbxUni, CheckBox payCbxWx, CheckBox payCbxXj, DrawableCenterCheckBox payCbxZh,
      EditText payMoneyEt1, EditText payMoneyEt2, RelativeLayout payMoneyLayout,
      TextView payMoneyTv1, TextView payMoneyTv2, TextView payTipTv, ByToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.balanceTv = balanceTv;
    this.commentTv = commentTv;
    this.mlMoneyEt = mlMoneyEt;
    this.payCbxAli = payCbxAli;
    this.payCbxUni = payCbxUni;
    this.payCbxWx = payCbxWx;
    this.payCbxXj = payCbxXj;
    this.payCbxZh = payCbxZh;
    this.payMoneyEt1 = payMoneyEt1;
    this.payMoneyEt2 = payMoneyEt2;
    this.payMoneyLayout = payMoneyLayout;
    this.payMoneyTv1 = payMoneyTv1;
    this.payMoneyTv2 = payMoneyTv2;
    this.payTipTv = payTipTv;
    this.toolbar = toolbar;
  }
}
