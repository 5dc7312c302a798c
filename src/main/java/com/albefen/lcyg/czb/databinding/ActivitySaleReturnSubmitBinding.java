/*
 * Holds final references to 25 views of one layout, so callers can read and set them by field.
 * These are five EditTexts, seven CheckBoxes, two LinearLayout panels, one plain View and ten
 * TextViews. The protected constructor receives every view in alphabetical field order. It hands
 * the binding component, root and field count to ViewDataBinding before storing each reference.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySaleReturnSubmitBinding extends ViewDataBinding {
  @NonNull
  public final TextView basketMoneyTv;

  @NonNull
  public final EditText cashRpMoneyEt;

  @NonNull
  public final CheckBox cbCombo;

  @NonNull
  public final TextView commentTv;

  @NonNull
  public final TextView discountModeTv;

  @NonNull
  public final TextView discountMoneyTv;

  @NonNull
  public final TextView eraseBtn;

  @NonNull
  public final EditText eraseEt;

  /**
   * Typed only as View, so reading any checked or other widget state needs a cast to the class the
   * layout actually uses.
   */
  @NonNull
  public final View mixedPayCheck;

  @NonNull
  public final EditText mlMoneyEt;

  @NonNull
  public final TextView mlMoneyTv;

  @NonNull
  public final CheckBox payCbxZh;

  @NonNull
  public final TextView payModeTv;

  /**
   * The five payType CheckBoxes are separate fields. Nothing in this class links their checked
   * states.
   */
  @NonNull
  public final CheckBox payTypeSzCb;

  @NonNull
  public final CheckBox payTypeWzfCb;

  @NonNull
  public final CheckBox payTypeXjCb;

  @NonNull
  public final CheckBox payTypeYlkCb;

  @NonNull
  public final CheckBox payTypeZfbCb;

  @NonNull
  public final TextView rePayModeTv;

  @NonNull
  public final EditText rePayMoneyEt;

  @NonNull
  public final LinearLayout rePayMoneyPanel;

  @NonNull
  public final LinearLayout rePayPanel;

  @NonNull
  public final EditText saleDiscountMoneyEt;

  @NonNull
  public final TextView titleBackBtn;

  @NonNull
  public final TextView totalSaleMoneyTv;

  /**
   * With 25 view parameters, several of one type in a row (five CheckBoxes from payTypeSzCb to
   * payTypeZfbCb), a swapped pair would compile and wire the wrong views.
   */
  protected ActivitySaleReturnSubmitBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView basketMoneyTv, EditText cashRpMoneyEt, CheckBox cbCombo,
      TextView commentTv, TextView discountModeTv, TextView discountMoneyTv, TextView eraseBtn,
      EditText eraseEt, View mixedPayCheck, EditText mlMoneyEt, TextView mlMoneyTv,
      CheckBox payCbxZh, TextView payModeTv, CheckBox payTypeSzCb, CheckBox payTypeWzfCb,
      CheckBox payTypeXjCb, CheckBox payTypeYlkCb, CheckBox payTypeZfbCb, TextView rePayModeTv,
      EditText rePayMoneyEt, LinearLayout rePayMoneyPanel, LinearLayout rePayPanel,
      EditText saleDiscountMoneyEt, TextView titleBackBtn, TextView totalSaleMoneyTv) {
    // Runs before any field is assigned, as Java requires.
    super(_bindingComponent, _root, _localFieldCount);
    this.basketMoneyTv = basketMoneyTv;
    this.cashRpMoneyEt = cashRpMoneyEt;
    this.cbCombo = cbCombo;
    this.commentTv = commentTv;
    this.discountModeTv = discountModeTv;
    this.discountMoneyTv = discountMoneyTv;
    this.eraseBtn = eraseBtn;
    this.eraseEt = eraseEt;
    this.mixedPayCheck = mixedPayCheck;
    this.mlMoneyEt = mlMoneyEt;
    this.mlMoneyTv = mlMoneyTv;
    this.payCbxZh = payCbxZh;
    this.payModeTv = payModeTv;
    this.payTypeSzCb = payTypeSzCb;
    this.payTypeWzfCb = payTypeWzfCb;
    this.payTypeXjCb = payTypeXjCb;
    this.payTypeYlkCb = payTypeYlkCb;
    this.payTypeZfbCb = payTypeZfbCb;
    this.rePayModeTv = rePayModeTv;
    this.rePayMoneyEt = rePayMoneyEt;
    this.rePayMoneyPanel = rePayMoneyPanel;
    this.rePayPanel = rePayPanel;
    this.saleDiscountMoneyEt = saleDiscountMoneyEt;
    this.titleBackBtn = titleBackBtn;
    this.totalSaleMoneyTv = totalSaleMoneyTv;
  }
}
