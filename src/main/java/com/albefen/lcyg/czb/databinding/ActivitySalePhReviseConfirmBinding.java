/*
 * Holds final references to a form layout's views: a title bar, a name label, a money label,
 * count, price and weight inputs, and a weight row with its tip label. A subclass supplies each
 * view once through the constructor, whose parameters follow name order. countEt uses the
 * project's CustomHintEditText, while priceEt and weightEt are plain EditTexts.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.albefen.lcyg.czb.core.ui.ByToolbar;
import com.albefen.lcyg.czb.core.ui.CustomHintEditText;

public abstract class ActivitySalePhReviseConfirmBinding extends ViewDataBinding {
  /**
   * Typed as CustomHintEditText, so its extra methods are available without casting.
   */
  @NonNull
  public final CustomHintEditText countEt;

  @NonNull
  public final EditText priceEt;

  @NonNull
  public final TextView saleMoneyTv;

  @NonNull
  public final ByToolbar titleBar;

  @NonNull
  public final TextView vipNameTv;

  @NonNull
  public final EditText weightEt;

  @NonNull
  public final LinearLayout weightLayout;

  @NonNull
  public final TextView weightTipTv;

  protected ActivitySalePhReviseConfirmBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomHintEditText countEt, EditText priceEt, TextView saleMoneyTv,
      ByToolbar titleBar, TextView vipNameTv, EditText weightEt, LinearLayout weightLayout,
      TextView weightTipTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countEt = countEt;
    this.priceEt = priceEt;
    this.saleMoneyTv = saleMoneyTv;
    this.titleBar = titleBar;
    this.vipNameTv = vipNameTv;
    this.weightEt = weightEt;
    this.weightLayout = weightLayout;
    this.weightTipTv = weightTipTv;
  }
}
