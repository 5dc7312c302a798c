/*
 * Holds typed references to the views of a second sale form: weight, count, price and money inputs
 * with their containing layouts, plus several plain TextViews. The single constructor passes the
 * component, root and local field count to ViewDataBinding and then assigns each argument to the
 * field of the same name, so the caller must supply the views in parameter order. Unlike
 * FragmentProductSaleBinding, it has no included-layout bindings and no inflate methods.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.albefen.lcyg.czb.core.ui.CustomHintEditText;

public abstract class FragmentProductSalePhKdBinding extends ViewDataBinding {
  @NonNull
  public final TextView avgWeightTv;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final CustomHintEditText countEt;

  @NonNull
  public final ConstraintLayout countLayout;

  @NonNull
  public final EditText moneyEt;

  @NonNull
  public final ConstraintLayout moneyLayout;

  @NonNull
  public final TextView mul2Tv;

  @NonNull
  public final TextView packageWeightTv;

  @NonNull
  public final CustomHintEditText priceEt;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView vipNameTv;

  @NonNull
  public final CustomHintEditText weightEt;

  @NonNull
  public final ConstraintLayout weightLayout;

  /**
   * Each argument is stored as given with no null check, and the field types fix which widget
   * class the view at each position must be.
   */
  protected FragmentProductSalePhKdBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView avgWeightTv, FrameLayout frameLayout,
      CustomHintEditText countEt, ConstraintLayout countLayout, EditText moneyEt,
      ConstraintLayout moneyLayout, TextView mul2Tv, TextView packageWeightTv,
      CustomHintEditText priceEt, LinearLayout priceLayout, TextView tv1, TextView tv2,
      TextView tv3, TextView vipNameTv, CustomHintEditText weightEt,
      ConstraintLayout weightLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avgWeightTv = avgWeightTv;
    this.frameLayout = frameLayout;
    this.countEt = countEt;
    this.countLayout = countLayout;
    this.moneyEt = moneyEt;
    this.moneyLayout = moneyLayout;
    this.mul2Tv = mul2Tv;
    this.packageWeightTv = packageWeightTv;
    this.priceEt = priceEt;
    this.priceLayout = priceLayout;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.vipNameTv = vipNameTv;
    this.weightEt = weightEt;
    this.weightLayout = weightLayout;
  }
}
