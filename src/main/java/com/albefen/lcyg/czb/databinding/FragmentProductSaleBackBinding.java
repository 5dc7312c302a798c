package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.albefen.lcyg.czb.core.ui.CustomHintEditText;
import com.albefen.lcyg.czb.core.ui.CustomHintTextView;

public abstract class FragmentProductSaleBackBinding extends ViewDataBinding {
  @NonNull
  public final TextView avgWeightTv;

  @NonNull
  public final CheckBox basketCb;

  @NonNull
  public final View basketClearIv;

  @NonNull
  public final View basketCount;

  @NonNull
  public final View basketCountEd;

  @NonNull
  public final View basketCountEt;

  @NonNull
  public final ItemBasketLayoutBinding basketLayout;

  @NonNull
  public final View basketPriceEd;

  @NonNull
  public final CheckBox basketSwitch;

  @NonNull
  public final View basketTypeLayout;

  @NonNull
  public final View basketUnitPrice;

  @NonNull
  public final View basketUnitPriceEt;

  @NonNull
  public final CustomHintEditText countEt;

  @NonNull
  public final TextView diffMoney;

  @NonNull
  public final EditText inputGroupLl;

  @NonNull
  public final EditText inputPrice;

  @NonNull
  public final CustomHintTextView inputSaleCount;

  @NonNull
  public final EditText inputSaleWeight;

  @NonNull
  public final CheckBox isBasket;

  @NonNull
  public final CheckBox isPeel;

  @NonNull
  public final CheckBox isPeel2;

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
  public final View peel2ClearIv;

  @NonNull
  public final ItemPeelLayout2Binding peel2Group;

  @NonNull
  public final View peel2Name;

  @NonNull
  public final CheckBox peelCb;

  @NonNull
  public final View peelClearIv;

  @NonNull
  public final View peelCount;

  @NonNull
  public final View peelCountEt;

  @NonNull
  public final TextView peelCustomer;

  @NonNull
  public final View peelEd1;

  @NonNull
  public final View peelEd2;

  @NonNull
  public final View peelEd3;

  @NonNull
  public final TextView peelInfoTv;

  @NonNull
  public final View peelLayout;

  @NonNull
  public final View peelTv;

  @NonNull
  public final View peelTv2;

  @NonNull
  public final View peelUnitWeight;

  @NonNull
  public final TextView peelWeightDetail;

  @NonNull
  public final View peelWeightEt;

  @NonNull
  public final View peelWeightUnitEt;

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

  protected FragmentProductSaleBackBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView avgWeightTv, CheckBox basketCb, View basketClearIv,
      View basketCount, View basketCountEd, View basketCountEt,
      ItemBasketLayoutBinding basketLayout, View basketPriceEd, CheckBox basketSwitch,
      View basketTypeLayout, View basketUnitPrice, View basketUnitPriceEt,
      CustomHintEditText countEt, TextView diffMoney, EditText inputGroupLl, EditText inputPrice,
      CustomHintTextView inputSaleCount, EditText inputSaleWeight, CheckBox isBasket,
      CheckBox isPeel, CheckBox isPeel2, ItemPeelLayoutBinding layoutPeel, TextView moneyTv,
      TextView mul2Tv, View mulView, TextView outputAveragePrice, TextView outputTotalPrice,
      TextView packageWeightTv, CheckBox peel, CheckBox peel2, CheckBox peel2Cb, View peel2ClearIv,
      ItemPeelLayout2Binding peel2Group, View peel2Name, CheckBox peelCb, View peelClearIv,
      View peelCount, View peelCountEt, TextView peelCustomer, View peelEd1, View peelEd2,
      View peelEd3, TextView peelInfoTv, View peelLayout, View peelTv, View peelTv2,
      View peelUnitWeight, TextView peelWeightDetail, View peelWeightEt, View peelWeightUnitEt,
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
