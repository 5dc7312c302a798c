/*
 * Holds typed, non-null references to the views of a product sale form so fragment code can reach
 * them without looking them up. The one constructor receives every view already resolved, passes
 * the binding component, root and observed-field count up to ViewDataBinding, then stores each
 * argument in the final field of the same name. Three fields are bindings of included layouts
 * (basketLayout, layoutPeel and peel2Group), which a subclass supplies and tracks; the rest are
 * widgets or plain Views. The class has no inflate methods, so instances come from a concrete
 * subclass that maps view ids into these parameters.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.albefen.lcyg.czb.core.ui.CustomHintEditText;

public abstract class FragmentProductSaleBackBinding extends ViewDataBinding {
  @NonNull
  public final TextView avgWeightTv;

  @NonNull
  public final CheckBox basketCb;

  @NonNull
  public final ImageView basketClearIv;

  /**
   * Typed only as View, so callers get just the View API here; basketUnitPrice, mulView,
   * peel2Name, peelCount and peelUnitWeight are typed the same way.
   */
  @NonNull
  public final View basketCount;

  @NonNull
  public final EditText basketCountEd;

  @NonNull
  public final EditText basketCountEt;

  /**
   * Binding of an included layout rather than a widget; its own views are reached through it, and
   * the subclass registers it as a contained binding so that it is refreshed together with this
   * one.
   */
  @NonNull
  public final ItemBasketLayoutBinding basketLayout;

  @NonNull
  public final EditText basketPriceEd;

  @NonNull
  public final CheckBox basketSwitch;

  @NonNull
  public final LinearLayout basketTypeLayout;

  @NonNull
  public final View basketUnitPrice;

  @NonNull
  public final EditText basketUnitPriceEt;

  /**
   * Declared as the project's CustomHintEditText, as are inputSaleCount and saleCountEd, so the
   * view mapped to this field must be of that class for the subclass cast to succeed.
   */
  @NonNull
  public final CustomHintEditText countEt;

  @NonNull
  public final TextView diffMoney;

  /**
   * Declared as an EditText; the view mapped here is cast to EditText when the binding is built,
   * so a layout that puts another widget type at this id throws ClassCastException at that point.
   */
  @NonNull
  public final EditText inputGroupLl;

  @NonNull
  public final EditText inputPrice;

  @NonNull
  public final CustomHintEditText inputSaleCount;

  @NonNull
  public final EditText inputSaleWeight;

  @NonNull
  public final CheckBox isBasket;

  @NonNull
  public final CheckBox isPeel;

  @NonNull
  public final CheckBox isPeel2;

  /**
   * Second included-layout binding, for the peel layout; like basketLayout it is tracked by the
   * subclass as an observed local field.
   */
  @NonNull
  public final ItemPeelLayoutBinding layoutPeel;

  @NonNull
  public final TextView moneyTv;

  @NonNull
  public final TextView mul2Tv;

  @NonNull
  public final View mulView;

  @NonNull
  public final TextView outputAveragePrice;

  @NonNull
  public final TextView outputTotalPrice;

  @NonNull
  public final TextView packageWeightTv;

  @NonNull
  public final CheckBox peel;

  @NonNull
  public final CheckBox peel2;

  @NonNull
  public final CheckBox peel2Cb;

  @NonNull
  public final ImageView peel2ClearIv;

  /**
   * Third included-layout binding, built from the second peel layout; the subclass tracks it as
   * observed local field 2.
   */
  @NonNull
  public final ItemPeelLayout2Binding peel2Group;

  @NonNull
  public final View peel2Name;

  @NonNull
  public final CheckBox peelCb;

  @NonNull
  public final ImageView peelClearIv;

  @NonNull
  public final View peelCount;

  @NonNull
  public final EditText peelCountEt;

  @NonNull
  public final TextView peelCustomer;

  @NonNull
  public final EditText peelEd1;

  @NonNull
  public final EditText peelEd2;

  @NonNull
  public final EditText peelEd3;

  @NonNull
  public final TextView peelInfoTv;

  @NonNull
  public final LinearLayout peelLayout;

  @NonNull
  public final TextView peelTv;

  @NonNull
  public final TextView peelTv2;

  @NonNull
  public final View peelUnitWeight;

  @NonNull
  public final TextView peelWeightDetail;

  @NonNull
  public final EditText peelWeightEt;

  @NonNull
  public final EditText peelWeightUnitEt;

  @NonNull
  public final TextView prefixTv;

  @NonNull
  public final EditText priceEt;

  @NonNull
  public final CustomHintEditText saleCountEd;

  @NonNull
  public final LinearLayout saleCountLl;

  @NonNull
  public final TextView totalMoneyTv;

  @NonNull
  public final TextView totalPriceTv;

  @NonNull
  public final TextView tvPriceDiff;

  @NonNull
  public final TextView tvTipMsg;

  @NonNull
  public final TextView unitPrice;

  @NonNull
  public final EditText unitPriceEd;

  @NonNull
  public final TextView vipNameTv;

  @NonNull
  public final TextView weightDetailTv;

  @NonNull
  public final EditText weightEd;

  @NonNull
  public final EditText weightEt;

  @NonNull
  public final LinearLayout weightInputLayout;

  @NonNull
  public final LinearLayout weightLayout;

  /**
   * Arguments are taken by position, so a subclass must pass views in exactly this order; each is
   * stored unchanged in the field of the same name, and none is null-checked here, the annotations
   * only stating the contract. _localFieldCount tells ViewDataBinding how many observable fields
   * the subclass tracks, and super runs first so the base binding state exists before the fields
   * are set.
   */
  protected FragmentProductSaleBackBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView avgWeightTv, CheckBox basketCb, ImageView basketClearIv,
      View basketCount, EditText basketCountEd, EditText basketCountEt,
      ItemBasketLayoutBinding basketLayout, EditText basketPriceEd, CheckBox basketSwitch,
      LinearLayout basketTypeLayout, View basketUnitPrice, EditText basketUnitPriceEt,
      CustomHintEditText countEt, TextView diffMoney, EditText inputGroupLl, EditText inputPrice,
      CustomHintEditText inputSaleCount, EditText inputSaleWeight, CheckBox isBasket,
      CheckBox isPeel, CheckBox isPeel2, ItemPeelLayoutBinding layoutPeel, TextView moneyTv,
      TextView mul2Tv, View mulView, TextView outputAveragePrice, TextView outputTotalPrice,
      TextView packageWeightTv, CheckBox peel, CheckBox peel2, CheckBox peel2Cb,
      ImageView peel2ClearIv, ItemPeelLayout2Binding peel2Group, View peel2Name, CheckBox peelCb,
      ImageView peelClearIv, View peelCount, EditText peelCountEt, TextView peelCustomer,
      EditText peelEd1, EditText peelEd2, EditText peelEd3, TextView peelInfoTv,
      LinearLayout peelLayout, TextView peelTv, TextView peelTv2, View peelUnitWeight,
      TextView peelWeightDetail, EditText peelWeightEt, EditText peelWeightUnitEt,
      TextView prefixTv, EditText priceEt, CustomHintEditText saleCountEd, LinearLayout saleCountLl,
      TextView totalMoneyTv, TextView totalPriceTv, TextView tvPriceDiff, TextView tvTipMsg,
      TextView unitPrice, EditText unitPriceEd, TextView vipNameTv, TextView weightDetailTv,
      EditText weightEd, EditText weightEt, LinearLayout weightInputLayout,
      LinearLayout weightLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avgWeightTv = avgWeightTv;
    this.basketCb = basketCb;
    this.basketClearIv = basketClearIv;
    this.basketCount = basketCount;
    this.basketCountEd = basketCountEd;
    this.basketCountEt = basketCountEt;
    this.basketLayout = basketLayout;
    this.basketPriceEd = basketPriceEd;
    this.basketSwitch = basketSwitch;
    this.basketTypeLayout = basketTypeLayout;
    this.basketUnitPrice = basketUnitPrice;
    this.basketUnitPriceEt = basketUnitPriceEt;
    this.countEt = countEt;
    this.diffMoney = diffMoney;
    this.inputGroupLl = inputGroupLl;
    this.inputPrice = inputPrice;
    this.inputSaleCount = inputSaleCount;
    this.inputSaleWeight = inputSaleWeight;
    this.isBasket = isBasket;
    this.isPeel = isPeel;
    this.isPeel2 = isPeel2;
    this.layoutPeel = layoutPeel;
    this.moneyTv = moneyTv;
    this.mul2Tv = mul2Tv;
    this.mulView = mulView;
    this.outputAveragePrice = outputAveragePrice;
    this.outputTotalPrice = outputTotalPrice;
    this.packageWeightTv = packageWeightTv;
    this.peel = peel;
    this.peel2 = peel2;
    this.peel2Cb = peel2Cb;
    this.peel2ClearIv = peel2ClearIv;
    this.peel2Group = peel2Group;
    this.peel2Name = peel2Name;
    this.peelCb = peelCb;
    this.peelClearIv = peelClearIv;
    this.peelCount = peelCount;
    this.peelCountEt = peelCountEt;
    this.peelCustomer = peelCustomer;
    this.peelEd1 = peelEd1;
    this.peelEd2 = peelEd2;
    this.peelEd3 = peelEd3;
    this.peelInfoTv = peelInfoTv;
    this.peelLayout = peelLayout;
    this.peelTv = peelTv;
    this.peelTv2 = peelTv2;
    this.peelUnitWeight = peelUnitWeight;
    this.peelWeightDetail = peelWeightDetail;
    this.peelWeightEt = peelWeightEt;
    this.peelWeightUnitEt = peelWeightUnitEt;
    this.prefixTv = prefixTv;
    this.priceEt = priceEt;
    this.saleCountEd = saleCountEd;
    this.saleCountLl = saleCountLl;
    this.totalMoneyTv = totalMoneyTv;
    this.totalPriceTv = totalPriceTv;
    this.tvPriceDiff = tvPriceDiff;
    this.tvTipMsg = tvTipMsg;
    this.unitPrice = unitPrice;
    this.unitPriceEd = unitPriceEd;
    this.vipNameTv = vipNameTv;
    this.weightDetailTv = weightDetailTv;
    this.weightEd = weightEd;
    this.weightEt = weightEt;
    this.weightInputLayout = weightInputLayout;
    this.weightLayout = weightLayout;
  }
}
