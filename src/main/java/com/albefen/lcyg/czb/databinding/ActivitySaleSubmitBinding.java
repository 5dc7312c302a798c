/*
 * Exposes every id-bearing view of its layout as a public final field: TextViews, five EditTexts,
 * seven CheckBoxes, three LinearLayouts, two plain Views and one CustomHintTextView. The binding
 * declares no variables, so activity code reads and writes these views directly. The constructor
 * stores its arguments in declaration order, and the Impl subclass must pass them in exactly that
 * order. Most neighbouring fields share a type, so a mixed-up argument still compiles and silently
 * binds the wrong view.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.albefen.lcyg.czb.core.ui.CustomHintTextView;

public abstract class ActivitySaleSubmitBinding extends ViewDataBinding {
  @NonNull
  public final TextView basketTv;

  @NonNull
  public final TextView comboPayTipTv;

  @NonNull
  public final TextView commentTv;

  @NonNull
  public final TextView eraseBtn;

  @NonNull
  public final TextView firstPayModeTv;

  @NonNull
  public final EditText firstPayMoneyEt;

  @NonNull
  public final TextView firstPayTypeTv;

  @NonNull
  public final TextView freeModeTv;

  @NonNull
  public final TextView goodsMoneyTv;

  @NonNull
  public final LinearLayout hyzcLayout;

  /**
   * Typed as a plain View, so only View methods such as setVisibility are available without a
   * cast.
   */
  @NonNull
  public final View isMultiPay;

  @NonNull
  public final EditText mlMoneyEt;

  @NonNull
  public final TextView moneyDetailTv;

  @NonNull
  public final TextView multiPayTipTv;

  @NonNull
  public final TextView orderTv;

  /**
   * The pay CheckBoxes are separate widgets, and nothing in this binding links their checked
   * states.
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
   * payModeTv and payModeTv2, like payMoneyEt and payMoneyEt2, are distinct views found through
   * separate ids; nothing in this code ties the pairs together.
   */
  @NonNull
  public final TextView payModeTv;

  @NonNull
  public final TextView payModeTv2;

  @NonNull
  public final EditText payMoneyEt;

  @NonNull
  public final EditText payMoneyEt2;

  /**
   * paySw is declared as a CheckBox, so its state is read and set with isChecked and setChecked.
   */
  @NonNull
  public final CheckBox paySw;

  @NonNull
  public final TextView payTipTv;

  @NonNull
  public final TextView roundMoneyTv;

  @NonNull
  public final TextView roundUpMoneyTv;

  @NonNull
  public final TextView roundUpTv;

  @NonNull
  public final TextView saleMoneyDetailTv;

  /**
   * secondPayLayout and shipLayout are LinearLayouts, so callers can show or hide a whole group of
   * child views at once.
   */
  @NonNull
  public final LinearLayout secondPayLayout;

  @NonNull
  public final TextView secondPayModeTv;

  @NonNull
  public final EditText secondPayMoneyEt;

  @NonNull
  public final TextView secondPayTypeTv;

  @NonNull
  public final LinearLayout shipLayout;

  @NonNull
  public final TextView shipSelectTv;

  /**
   * Declared as CustomHintTextView, so the Impl's cast throws ClassCastException if the layout's
   * shipper_tv is a different class.
   */
  @NonNull
  public final CustomHintTextView shipperTv;

  @NonNull
  public final View shipperView;

  @NonNull
  public final TextView szTv;

  @NonNull
  public final TextView titleBackBtn;

  @NonNull
  public final TextView titleTextTv;

  @NonNull
  public final TextView totalSaleMoneyTv;

  /**
   * Parameters follow field declaration order. isMultiPay sits between hyzcLayout and mlMoneyEt,
   * and paySw between payMoneyEt2 and payTipTv, so the Impl's out-of-sequence slots 43 and 45 are
   * passed at those positions.
   */
  protected ActivitySaleSubmitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView basketTv, TextView comboPayTipTv, TextView commentTv, TextView eraseBtn,
      TextView firstPayModeTv, EditText firstPayMoneyEt, TextView firstPayTypeTv,
      TextView freeModeTv, TextView goodsMoneyTv, LinearLayout hyzcLayout, View isMultiPay,
      EditText mlMoneyEt, TextView moneyDetailTv, TextView multiPayTipTv, TextView orderTv,
      CheckBox payCbxAli, CheckBox payCbxSz, CheckBox payCbxUni,
      CheckBox payCbxWx, CheckBox payCbxXj,
      CheckBox payCbxZh, TextView payModeTv, TextView payModeTv2,
      EditText payMoneyEt, EditText payMoneyEt2, CheckBox paySw, TextView payTipTv,
      TextView roundMoneyTv, TextView roundUpMoneyTv, TextView roundUpTv,
      TextView saleMoneyDetailTv, LinearLayout secondPayLayout, TextView secondPayModeTv,
      EditText secondPayMoneyEt, TextView secondPayTypeTv, LinearLayout shipLayout,
      TextView shipSelectTv, CustomHintTextView shipperTv, View shipperView, TextView szTv,
      TextView titleBackBtn, TextView titleTextTv, TextView totalSaleMoneyTv) {
    // The Impl passes 0 for _localFieldCount because it watches no included binding or observable.
    super(_bindingComponent, _root, _localFieldCount);
    this.basketTv = basketTv;
    this.comboPayTipTv = comboPayTipTv;
    this.commentTv = commentTv;
    this.eraseBtn = eraseBtn;
    this.firstPayModeTv = firstPayModeTv;
    this.firstPayMoneyEt = firstPayMoneyEt;
    this.firstPayTypeTv = firstPayTypeTv;
    this.freeModeTv = freeModeTv;
    this.goodsMoneyTv = goodsMoneyTv;
    this.hyzcLayout = hyzcLayout;
    this.isMultiPay = isMultiPay;
    this.mlMoneyEt = mlMoneyEt;
    this.moneyDetailTv = moneyDetailTv;
    this.multiPayTipTv = multiPayTipTv;
    this.orderTv = orderTv;
    this.payCbxAli = payCbxAli;
    this.payCbxSz = payCbxSz;
    this.payCbxUni = payCbxUni;
    this.payCbxWx = payCbxWx;
    this.payCbxXj = payCbxXj;
    this.payCbxZh = payCbxZh;
    this.payModeTv = payModeTv;
    this.payModeTv2 = payModeTv2;
    this.payMoneyEt = payMoneyEt;
    this.payMoneyEt2 = payMoneyEt2;
    this.paySw = paySw;
    this.payTipTv = payTipTv;
    this.roundMoneyTv = roundMoneyTv;
    this.roundUpMoneyTv = roundUpMoneyTv;
    this.roundUpTv = roundUpTv;
    this.saleMoneyDetailTv = saleMoneyDetailTv;
    this.secondPayLayout = secondPayLayout;
    this.secondPayModeTv = secondPayModeTv;
    this.secondPayMoneyEt = secondPayMoneyEt;
    this.secondPayTypeTv = secondPayTypeTv;
    this.shipLayout = shipLayout;
    this.shipSelectTv = shipSelectTv;
    this.shipperTv = shipperTv;
    this.shipperView = shipperView;
    this.szTv = szTv;
    this.titleBackBtn = titleBackBtn;
    this.titleTextTv = titleTextTv;
    this.totalSaleMoneyTv = totalSaleMoneyTv;
  }
}
