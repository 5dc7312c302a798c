/*
 * Exposes the views of the product sale layout as final, non-null fields and provides the entry
 * points that inflate that layout into a binding. The constructor receives every view already
 * resolved and, after handing the component, root and local field count to ViewDataBinding, stores
 * each one under the matching field. Four fields are bindings of included layouts (basket, extra,
 * peel and second peel), giving access to their views one level down. Callers normally use the
 * three-argument inflate, which fills in the default binding component and delegates to the
 * four-argument form.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.albefen.lcyg.czb.core.ui.CustomHintEditText;
import com.albefen.lcyg.fbj.R;

public abstract class FragmentProductSaleBinding extends ViewDataBinding {
  @NonNull
  public final TextView avgWeightTv;

  @NonNull
  public final CheckBox basketCbx;

  /**
   * Binding of an included layout rather than a widget; its views are reached through it, as with
   * extraLayoutBinding, peelLayoutBinding and peelLayout2Binding.
   */
  @NonNull
  public final ItemBasketLayoutBinding basketLayoutBinding;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final CustomHintEditText countEt;

  @NonNull
  public final ConstraintLayout countLayout;

  @NonNull
  public final CheckBox extraCbx;

  @NonNull
  public final ItemExtraLayoutBinding extraLayoutBinding;

  @NonNull
  public final EditText moneyEt;

  @NonNull
  public final ConstraintLayout moneyLayout;

  @NonNull
  public final TextView mul2Tv;

  @NonNull
  public final TextView netWeightTv;

  @NonNull
  public final LinearLayout otherLayout;

  @NonNull
  public final TextView packageWeightTv;

  @NonNull
  public final CheckBox peelCbx;

  @NonNull
  public final CheckBox peelCbx2;

  @NonNull
  public final ItemPeelLayoutBinding peelLayoutBinding;

  @NonNull
  public final ItemPeelLayout2Binding peelLayout2Binding;

  @NonNull
  public final CustomHintEditText priceEt;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final TextView totalMoneyTv;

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

  protected FragmentProductSaleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView avgWeightTv, CheckBox basketCbx, ItemBasketLayoutBinding basketLayoutBinding,
      FrameLayout frameLayout, CustomHintEditText countEt, ConstraintLayout countLayout,
      CheckBox extraCbx, ItemExtraLayoutBinding extraLayoutBinding, EditText moneyEt,
      ConstraintLayout moneyLayout, TextView mul2Tv, TextView netWeightTv, LinearLayout otherLayout,
      TextView packageWeightTv, CheckBox peelCbx, CheckBox peelCbx2,
      ItemPeelLayoutBinding peelLayoutBinding, ItemPeelLayout2Binding peelLayout2Binding,
      CustomHintEditText priceEt, LinearLayout priceLayout, TextView totalMoneyTv, TextView tv1,
      TextView tv2, TextView tv3, TextView vipNameTv, CustomHintEditText weightEt,
      ConstraintLayout weightLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avgWeightTv = avgWeightTv;
    this.basketCbx = basketCbx;
    this.basketLayoutBinding = basketLayoutBinding;
    this.frameLayout = frameLayout;
    this.countEt = countEt;
    this.countLayout = countLayout;
    this.extraCbx = extraCbx;
    this.extraLayoutBinding = extraLayoutBinding;
    this.moneyEt = moneyEt;
    this.moneyLayout = moneyLayout;
    this.mul2Tv = mul2Tv;
    this.netWeightTv = netWeightTv;
    this.otherLayout = otherLayout;
    this.packageWeightTv = packageWeightTv;
    this.peelCbx = peelCbx;
    this.peelCbx2 = peelCbx2;
    this.peelLayoutBinding = peelLayoutBinding;
    this.peelLayout2Binding = peelLayout2Binding;
    this.priceEt = priceEt;
    this.priceLayout = priceLayout;
    this.totalMoneyTv = totalMoneyTv;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.vipNameTv = vipNameTv;
    this.weightEt = weightEt;
    this.weightLayout = weightLayout;
  }

  /**
   * Uses the component set through DataBindingUtil.setDefaultComponent, which may be null; as with
   * LayoutInflater, when attachToRoot is false root only supplies layout parameters and the
   * inflated view is not added to it.
   */
  @NonNull
  public static FragmentProductSaleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the component explicitly; inflateInternal inflates R.layout.fragment_product_sale and
   * returns the binding the library associates with that layout, typed as this class.
   */
  @NonNull
  @Deprecated
  public static FragmentProductSaleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentProductSaleBinding>inflateInternal(inflater, R.layout.fragment_product_sale, root, attachToRoot, component);
  }
}
