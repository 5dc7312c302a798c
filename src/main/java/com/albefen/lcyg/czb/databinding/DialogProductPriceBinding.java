/*
 * Exposes seventeen views of a layout as public final fields. They include TextViews, ImageViews,
 * two RadioButtons, a RadioGroup, a CheckBox, a plain View and three inputs of the project type
 * CustomHintEditText. The subclass finds every view in one tree walk and passes it to the
 * constructor, which assigns each field once.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.albefen.lcyg.czb.core.ui.CustomHintEditText;

public abstract class DialogProductPriceBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelBtn;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView lastSupplyPriceTv;

  @NonNull
  public final CheckBox multiCb;

  @NonNull
  public final TextView nameTv;

  /**
   * Holds the RadioGroup itself; the two RadioButton fields are kept as separate references.
   */
  @NonNull
  public final RadioGroup oprRg;

  @NonNull
  public final TextView packagePriceTitle;

  @NonNull
  public final RadioButton packageRBtn;

  @NonNull
  public final ImageView packageWeightImg;

  @NonNull
  public final TextView packageWeightTitle;

  /**
   * One of three fields of type CustomHintEditText; this binding holds no plain EditText.
   */
  @NonNull
  public final CustomHintEditText productPackagePriceEt;

  @NonNull
  public final CustomHintEditText productPackageWeightEt;

  @NonNull
  public final CustomHintEditText productWeightPriceEt;

  @NonNull
  public final ImageView saleDkTipsIv;

  @NonNull
  public final TextView stockTv;

  @NonNull
  public final TextView submitBtn;

  @NonNull
  public final RadioButton weightRBtn;

  /**
   * The seventeen parameters come in field-name order, so the subclass must map its slot numbers
   * onto these positions; swapping two views of the same type would still compile but bind the
   * wrong view.
   */
  protected DialogProductPriceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelBtn, View divider, TextView lastSupplyPriceTv, CheckBox multiCb,
      TextView nameTv, RadioGroup oprRg, TextView packagePriceTitle, RadioButton packageRBtn,
      ImageView packageWeightImg, TextView packageWeightTitle,
      CustomHintEditText productPackagePriceEt, CustomHintEditText productPackageWeightEt,
      CustomHintEditText productWeightPriceEt, ImageView saleDkTipsIv, TextView stockTv,
      TextView submitBtn, RadioButton weightRBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBtn = cancelBtn;
    this.divider = divider;
    this.lastSupplyPriceTv = lastSupplyPriceTv;
    this.multiCb = multiCb;
    this.nameTv = nameTv;
    this.oprRg = oprRg;
    this.packagePriceTitle = packagePriceTitle;
    this.packageRBtn = packageRBtn;
    this.packageWeightImg = packageWeightImg;
    this.packageWeightTitle = packageWeightTitle;
    this.productPackagePriceEt = productPackagePriceEt;
    this.productPackageWeightEt = productPackageWeightEt;
    this.productWeightPriceEt = productWeightPriceEt;
    this.saleDkTipsIv = saleDkTipsIv;
    this.stockTv = stockTv;
    this.submitBtn = submitBtn;
    this.weightRBtn = weightRBtn;
  }
}
