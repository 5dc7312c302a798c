/*
 * Holds typed references to the views of one layout, so callers reach them without looking them up
 * by id. The views are a toolbar, several money and total text views, a basket row, an erase
 * button, the mlMoneyEt entry field, six payment check boxes and two money entry rows inside
 * payMoneyLayout. A subclass maps the layout and passes each view to the protected constructor,
 * which stores it once. The base ViewDataBinding keeps the root view and schedules rebinding.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.albefen.lcyg.czb.core.ui.ByToolbar;
import com.albefen.lcyg.czb.core.ui.DrawableCenterCheckBox;
import com.albefen.lcyg.czb.core.ui.DrawableCenterTextView;

/**
 * Abstract with a protected constructor, so instances come only from a subclass that has already
 * found every view.
 */
public abstract class ActivitySupplySubmitBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout basketLayout;

  @NonNull
  public final TextView basketTv;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final DrawableCenterTextView commentTv;

  @NonNull
  public final TextView eraseBtn;

  @NonNull
  public final EditText mlMoneyEt;

  @NonNull
  public final TextView mlTv;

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

  /**
   * Unlike the other five pay check boxes, this one is typed as the project's
   * DrawableCenterCheckBox rather than CheckBox.
   */
  @NonNull
  public final DrawableCenterCheckBox payCbxZh;

  /**
   * Two EditText fields of the same type, payMoneyEt1 and payMoneyEt2, pair by name with
   * payMoneyTv1 and payMoneyTv2. A subclass that swaps the two would still compile but would fill
   * the wrong field.
   */
  @NonNull
  public final EditText payMoneyEt1;

  @NonNull
  public final EditText payMoneyEt2;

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

  @NonNull
  public final TextView totalMoneyTv;

  @NonNull
  public final TextView totalSaleMoneyTv;

  @NonNull
  public final TextView tv0;

  /**
   * _localFieldCount tells ViewDataBinding how many observed fields the subclass tracks. Every
   * other argument is stored unchanged in the final field of the same name, so the argument order
   * must match the subclass's casts exactly.
   */
  protected ActivitySupplySubmitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout basketLayout, TextView basketTv, LinearLayout linearLayout,
      DrawableCenterTextView commentTv, TextView eraseBtn, EditText mlMoneyEt, TextView mlTv,
      CheckBox payCbxAli, CheckBox payCbxSz, CheckBox payCbxUni, CheckBox payCbxWx,
      CheckBox payCbxXj, DrawableCenterCheckBox payCbxZh, EditText payMoneyEt1,
      EditText payMoneyEt2, RelativeLayout payMoneyLayout, TextView payMoneyTv1,
      TextView payMoneyTv2, TextView payTipTv, ByToolbar toolbar, TextView totalMoneyTv,
      TextView totalSaleMoneyTv, TextView tv0) {
    super(_bindingComponent, _root, _localFieldCount);
    this.basketLayout = basketLayout;
    this.basketTv = basketTv;
    this.linearLayout = linearLayout;
    this.commentTv = commentTv;
    this.eraseBtn = eraseBtn;
    this.mlMoneyEt = mlMoneyEt;
    this.mlTv = mlTv;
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
    this.toolbar = toolbar;
    this.totalMoneyTv = totalMoneyTv;
    this.totalSaleMoneyTv = totalSaleMoneyTv;
    this.tv0 = tv0;
  }
}
