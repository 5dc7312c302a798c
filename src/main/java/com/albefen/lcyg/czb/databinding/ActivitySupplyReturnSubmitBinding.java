/*
 * Declares thirty-five final view fields for a form layout made of several EditText inputs, text
 * views, LinearLayouts, check boxes and a title bar. The constructor assigns them once from
 * arguments the subclass supplies, and the class holds no state beyond these references.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.albefen.lcyg.czb.core.ui.ByToolbar;

public abstract class ActivitySupplyReturnSubmitBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout basketLayout;

  /**
   * cbCombinationPay and payCbxZh are declared in name order here, but they sit near the end of
   * the slot list (33 and 34) in the subclass.
   */
  @NonNull
  public final CheckBox cbCombinationPay;

  @NonNull
  public final TextView combinationTipTv;

  @NonNull
  public final TextView commentTv;

  @NonNull
  public final TextView eraseBtn;

  @NonNull
  public final EditText etRemitMoney;

  @NonNull
  public final LinearLayout extraLayout;

  @NonNull
  public final EditText firstMoneyEt;

  @NonNull
  public final TextView firstPayModeTv;

  @NonNull
  public final EditText mlMoneyEt;

  @NonNull
  public final TextView moneyDetailTv;

  /**
   * The payCbx group and the Cb-suffixed group are separate CheckBox fields; nothing here links
   * their checked states.
   */
  @NonNull
  public final CheckBox payCbxAli;

  @NonNull
  public final CheckBox payCbxSz;

  @NonNull
  public final CheckBox payCbxUni;

  @NonNull
  public final CheckBox payCbxWx;

  @NonNull
  public final CheckBox payCbxXj;

  @NonNull
  public final CheckBox payCbxZh;

  /**
   * Each EditText is exposed as it is; no text watcher or two-way binding is attached here, so
   * reading an amount is up to the caller.
   */
  @NonNull
  public final EditText payMoneyEt1;

  @NonNull
  public final EditText payMoneyEt2;

  @NonNull
  public final LinearLayout payMoneyLayout;

  @NonNull
  public final TextView payMoneyTv1;

  @NonNull
  public final TextView payMoneyTv2;

  @NonNull
  public final TextView payTipTv;

  @NonNull
  public final EditText secondMoneyEt;

  @NonNull
  public final LinearLayout secondPayLayout;

  @NonNull
  public final TextView secondPayModeTv;

  /**
   * swt is typed as a plain View, so callers must cast it before using any subclass API.
   */
  @NonNull
  public final View swt;

  @NonNull
  public final CheckBox szCb;

  /**
   * Named titleBar, unlike the toolbar fields of the sibling bindings.
   */
  @NonNull
  public final ByToolbar titleBar;

  @NonNull
  public final TextView totalMoneyTv;

  @NonNull
  public final TextView totalSaleMoneyTv;

  @NonNull
  public final CheckBox wzfCb;

  @NonNull
  public final CheckBox xjCb;

  @NonNull
  public final CheckBox ylkCb;

  @NonNull
  public final CheckBox zfbCb;

  /**
   * Parameter order is alphabetical by field, and the subclass must match it exactly; swapping two
   * arguments of the same type, such as two CheckBoxes, would compile yet bind the wrong view.
   */
  protected ActivitySupplyReturnSubmitBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout basketLayout, CheckBox cbCombinationPay,
      TextView combinationTipTv, TextView commentTv, TextView eraseBtn, EditText etRemitMoney,
      LinearLayout extraLayout, EditText firstMoneyEt, TextView firstPayModeTv, EditText mlMoneyEt,
      TextView moneyDetailTv, CheckBox payCbxAli, CheckBox payCbxSz, CheckBox payCbxUni,
      CheckBox payCbxWx, CheckBox payCbxXj, CheckBox payCbxZh, EditText payMoneyEt1,
      EditText payMoneyEt2, LinearLayout payMoneyLayout, TextView payMoneyTv1, TextView payMoneyTv2,
      TextView payTipTv, EditText secondMoneyEt, LinearLayout secondPayLayout,
      TextView secondPayModeTv, View swt, CheckBox szCb, ByToolbar titleBar, TextView totalMoneyTv,
      TextView totalSaleMoneyTv, CheckBox wzfCb, CheckBox xjCb, CheckBox ylkCb, CheckBox zfbCb) {
    // The subclass passes 0, so ViewDataBinding tracks no observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.basketLayout = basketLayout;
    this.cbCombinationPay = cbCombinationPay;
    this.combinationTipTv = combinationTipTv;
    this.commentTv = commentTv;
    this.eraseBtn = eraseBtn;
    this.etRemitMoney = etRemitMoney;
    this.extraLayout = extraLayout;
    this.firstMoneyEt = firstMoneyEt;
    this.firstPayModeTv = firstPayModeTv;
    this.mlMoneyEt = mlMoneyEt;
    this.moneyDetailTv = moneyDetailTv;
    this.payCbxAli = payCbxAli;
    this.payCbxSz = payCbxSz;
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
    this.secondMoneyEt = secondMoneyEt;
    this.secondPayLayout = secondPayLayout;
    this.secondPayModeTv = secondPayModeTv;
    this.swt = swt;
    this.szCb = szCb;
    this.titleBar = titleBar;
    this.totalMoneyTv = totalMoneyTv;
    this.totalSaleMoneyTv = totalSaleMoneyTv;
    this.wzfCb = wzfCb;
    this.xjCb = xjCb;
    this.ylkCb = ylkCb;
    this.zfbCb = zfbCb;
  }
}
