/*
 * Holds references to twenty-five views of a dialog layout. These include value text views such as
 * totalTv, discountTv, receivedTv and realMoneyTv, seven row views, labels, store and vip name
 * views, status and title views, and cancel, print and share text views. The seven rows are typed
 * only as View, while storeNameLayout is a LinearLayout. A subclass resolves all of them and
 * passes them through the protected constructor.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogDocSaleCompleteBinding extends ViewDataBinding {
  /**
   * Typed as plain View, like the other six Row fields, so only View methods such as setVisibility
   * are available without a cast.
   */
  @NonNull
  public final View backBasketRow;

  @NonNull
  public final TextView backBasketTv;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final View discountRow;

  @NonNull
  public final TextView discountTv;

  @NonNull
  public final TextView extraLabel;

  @NonNull
  public final View extraRow;

  @NonNull
  public final TextView extraTv;

  @NonNull
  public final TextView printBtn;

  @NonNull
  public final View productBasketRow;

  @NonNull
  public final TextView productBasketTv;

  @NonNull
  public final TextView realMoneyLabel;

  @NonNull
  public final View realMoneyRow;

  @NonNull
  public final TextView realMoneyTv;

  @NonNull
  public final View receivedRow;

  @NonNull
  public final TextView receivedTv;

  @NonNull
  public final TextView shareBtn;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final LinearLayout storeNameLayout;

  @NonNull
  public final TextView storeNameTv;

  @NonNull
  public final View szRow;

  @NonNull
  public final TextView szTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView totalTv;

  @NonNull
  public final TextView vipNameTv;

  /**
   * Twenty-five views follow in field order; swapping two arguments of the same type compiles but
   * binds the wrong views to the fields.
   */
  protected DialogDocSaleCompleteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View backBasketRow, TextView backBasketTv, TextView cancelBtn, View discountRow,
      TextView discountTv, TextView extraLabel, View extraRow, TextView extraTv, TextView printBtn,
      View productBasketRow, TextView productBasketTv, TextView realMoneyLabel, View realMoneyRow,
      TextView realMoneyTv, View receivedRow, TextView receivedTv, TextView shareBtn,
      TextView statusTv, LinearLayout storeNameLayout, TextView storeNameTv, View szRow,
      TextView szTv, TextView titleTv, TextView totalTv, TextView vipNameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBasketRow = backBasketRow;
    this.backBasketTv = backBasketTv;
    this.cancelBtn = cancelBtn;
    this.discountRow = discountRow;
    this.discountTv = discountTv;
    this.extraLabel = extraLabel;
    this.extraRow = extraRow;
    this.extraTv = extraTv;
    this.printBtn = printBtn;
    this.productBasketRow = productBasketRow;
    this.productBasketTv = productBasketTv;
    this.realMoneyLabel = realMoneyLabel;
    this.realMoneyRow = realMoneyRow;
    this.realMoneyTv = realMoneyTv;
    this.receivedRow = receivedRow;
    this.receivedTv = receivedTv;
    this.shareBtn = shareBtn;
    this.statusTv = statusTv;
    this.storeNameLayout = storeNameLayout;
    this.storeNameTv = storeNameTv;
    this.szRow = szRow;
    this.szTv = szTv;
    this.titleTv = titleTv;
    this.totalTv = totalTv;
    this.vipNameTv = vipNameTv;
  }
}
