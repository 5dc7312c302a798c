/*
 * Exposes the views of a sale confirmation form together with three nested bindings for included
 * item layouts (extra, peel and basket), each paired with a check box and a money text view.
 * Count, weight and price use CustomHintEditText, while money uses a plain EditText. A subclass
 * maps the views, and the protected constructor stores them; for each nested binding it also calls
 * setContainedBinding so the child is registered under this binding.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.albefen.lcyg.czb.core.ui.ByToolbar;
import com.albefen.lcyg.czb.core.ui.CustomHintEditText;

public abstract class ActivitySaleNewProductConfirmBinding extends ViewDataBinding {
  @NonNull
  public final TextView avgWeightTv;

  @NonNull
  public final CheckBox basketCbx;

  /**
   * Nested binding for the included basket layout; its inner views are reached through this
   * object, not through fields of this class.
   */
  @NonNull
  public final ItemBasketLayoutBinding basketLayoutBinding;

  @NonNull
  public final TextView basketMoneyTv;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final CustomHintEditText countEt;

  @NonNull
  public final LinearLayout countLayout;

  @NonNull
  public final TextView discountRatioTv;

  @NonNull
  public final CheckBox extraCbx;

  @NonNull
  public final ItemExtraLayoutBinding extraLayoutBinding;

  @NonNull
  public final TextView extraMoneyTv;

  @NonNull
  public final EditText moneyEt;

  @NonNull
  public final LinearLayout moneyLayout;

  @NonNull
  public final TextView mul2Tv;

  @NonNull
  public final TextView netWeightTv;

  @NonNull
  public final ConstraintLayout otherLayout;

  @NonNull
  public final ItemPeelLayoutBinding peelLayoutBinding;

  @NonNull
  public final CheckBox peeledCbx;

  @NonNull
  public final CustomHintEditText priceEt;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final ByToolbar toolbar;

  @NonNull
  public final TextView vipNameTv;

  @NonNull
  public final CustomHintEditText weightEt;

  @NonNull
  public final LinearLayout weightLayout;

  /**
   * Several parameters share a type (four LinearLayouts, three CustomHintEditTexts and three
   * CheckBoxes), so an order mistake compiles; subclasses must match this sequence exactly.
   */
  protected ActivitySaleNewProductConfirmBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView avgWeightTv, CheckBox basketCbx,
      ItemBasketLayoutBinding basketLayoutBinding, TextView basketMoneyTv,
      FrameLayout frameLayout, CustomHintEditText countEt, LinearLayout countLayout,
      TextView discountRatioTv, CheckBox extraCbx, ItemExtraLayoutBinding extraLayoutBinding,
      TextView extraMoneyTv, EditText moneyEt, LinearLayout moneyLayout, TextView mul2Tv,
      TextView netWeightTv, ConstraintLayout otherLayout, ItemPeelLayoutBinding peelLayoutBinding,
      CheckBox peeledCbx, CustomHintEditText priceEt, LinearLayout priceLayout, ByToolbar toolbar,
      TextView vipNameTv, CustomHintEditText weightEt, LinearLayout weightLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avgWeightTv = avgWeightTv;
    this.basketCbx = basketCbx;
    this.basketLayoutBinding = basketLayoutBinding;
    // Registering the child right after assignment makes this binding its container, so the
    // child's rebind requests are routed through this parent instead of being scheduled alone.
    setContainedBinding(this.basketLayoutBinding);
    this.basketMoneyTv = basketMoneyTv;
    this.frameLayout = frameLayout;
    this.countEt = countEt;
    this.countLayout = countLayout;
    this.discountRatioTv = discountRatioTv;
    this.extraCbx = extraCbx;
    this.extraLayoutBinding = extraLayoutBinding;
    setContainedBinding(this.extraLayoutBinding);
    this.extraMoneyTv = extraMoneyTv;
    this.moneyEt = moneyEt;
    this.moneyLayout = moneyLayout;
    this.mul2Tv = mul2Tv;
    this.netWeightTv = netWeightTv;
    this.otherLayout = otherLayout;
    this.peelLayoutBinding = peelLayoutBinding;
    setContainedBinding(this.peelLayoutBinding);
    this.peeledCbx = peeledCbx;
    this.priceEt = priceEt;
    this.priceLayout = priceLayout;
    this.toolbar = toolbar;
    this.vipNameTv = vipNameTv;
    this.weightEt = weightEt;
    this.weightLayout = weightLayout;
  }
}
