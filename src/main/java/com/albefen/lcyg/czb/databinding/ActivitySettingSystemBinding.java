/*
 * Holds 76 non-null view references: 21 CheckBoxes, two SwitchCompats, 51 TextViews, a
 * ConstraintLayout and a ByToolbar. A subclass passes every view once to the constructor. The
 * constructor sets up ViewDataBinding with the first three arguments and then fills each public
 * final field. Nothing here reads or changes the views afterwards.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.albefen.lcyg.czb.core.ui.ByToolbar;

public abstract class ActivitySettingSystemBinding extends ViewDataBinding {
  /**
   * The twelve allow fields are contiguous CheckBoxes. No array or collection holds them, so code
   * can handle them as a group only by listing each one.
   */
  @NonNull
  public final CheckBox allowBasketSwitchBtn;

  @NonNull
  public final CheckBox allowDgSwitchBtn;

  @NonNull
  public final CheckBox allowExtraSwitchBtn;

  @NonNull
  public final CheckBox allowFreePriceSwitchBtn;

  @NonNull
  public final CheckBox allowNegativeInventorySwitchBtn;

  @NonNull
  public final CheckBox allowPeelSwitchBtn;

  @NonNull
  public final CheckBox allowPhSwitchBtn;

  @NonNull
  public final CheckBox allowShSwitchBtn;

  @NonNull
  public final CheckBox allowShowInventorySwitchBtn;

  @NonNull
  public final CheckBox allowSupplyBasketSwitchBtn;

  @NonNull
  public final CheckBox allowSzSwitchBtn;

  @NonNull
  public final CheckBox allowUnpackSwitchBtn;

  /**
   * extraNameTv and extraNameTv01 are separate TextViews, and the 01 suffix marks no relation that
   * the code enforces.
   */
  @NonNull
  public final TextView extraNameTv;

  @NonNull
  public final TextView extraNameTv01;

  @NonNull
  public final TextView jsBottomTv;

  /**
   * jsPopupSwitchBtn and salePopupSwitchBtn are CheckBoxes that sit between the Top and Bottom
   * TextViews of the same prefix only because of name order.
   */
  @NonNull
  public final CheckBox jsPopupSwitchBtn;

  @NonNull
  public final TextView jsTopTv;

  /**
   * negativePromptSwitchBtn and allowNegativeInventorySwitchBtn are independent CheckBoxes, and
   * nothing here links their checked states.
   */
  @NonNull
  public final CheckBox negativePromptSwitchBtn;

  @NonNull
  public final TextView phoneTv;

  /**
   * productWeightLayout is a container, so setting its visibility applies to every view inside it.
   */
  @NonNull
  public final ConstraintLayout productWeightLayout;

  @NonNull
  public final TextView productWeightUnitTv;

  @NonNull
  public final TextView saleBottomTv;

  @NonNull
  public final CheckBox salePopupSwitchBtn;

  @NonNull
  public final TextView saleTopTv;

  /**
   * Of the six sendMsgAfter fields, four are CheckBox and two are SwitchCompat. Both types extend
   * CompoundButton, so code treating them alike can use isChecked, setChecked and
   * setOnCheckedChangeListener through that type.
   */
  @NonNull
  public final CheckBox sendMsgAfterDpGsJsSwitchBtn;

  @NonNull
  public final CheckBox sendMsgAfterDpJsSwitchBtn;

  /**
   * Declared as SwitchCompat, so assigning it to a CheckBox variable does not compile.
   */
  @NonNull
  public final SwitchCompat sendMsgAfterGsJsSwitchBtn;

  @NonNull
  public final CheckBox sendMsgAfterSaleSwitchBtn;

  @NonNull
  public final SwitchCompat sendMsgAfterSupplySwitchBtn;

  @NonNull
  public final CheckBox sendMsgAfterVipBalanceSwitchBtn;

  @NonNull
  public final ByToolbar toolbar;

  /**
   * The 43 fields from tv0 to tv9 are TextViews named by number only, in plain character order
   * rather than numeric order. For example, tv010 comes before tv02, and tv10 comes before tv2.
   */
  @NonNull
  public final TextView tv0;

  @NonNull
  public final TextView tv00;

  @NonNull
  public final TextView tv01;

  @NonNull
  public final TextView tv010;

  @NonNull
  public final TextView tv011;

  @NonNull
  public final TextView tv012;

  @NonNull
  public final TextView tv013;

  @NonNull
  public final TextView tv014;

  @NonNull
  public final TextView tv015;

  @NonNull
  public final TextView tv016;

  @NonNull
  public final TextView tv017;

  @NonNull
  public final TextView tv018;

  @NonNull
  public final TextView tv019;

  @NonNull
  public final TextView tv02;

  @NonNull
  public final TextView tv020;

  @NonNull
  public final TextView tv03;

  @NonNull
  public final TextView tv031;

  @NonNull
  public final TextView tv033;

  @NonNull
  public final TextView tv04;

  @NonNull
  public final TextView tv05;

  @NonNull
  public final TextView tv06;

  /**
   * The numbering has gaps: there is no tv07, tv7, tv3 or tv032, so check a name against these
   * declarations before using it.
   */
  @NonNull
  public final TextView tv08;

  @NonNull
  public final TextView tv09;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv10;

  @NonNull
  public final TextView tv11;

  @NonNull
  public final TextView tv12;

  @NonNull
  public final TextView tv13;

  @NonNull
  public final TextView tv14;

  @NonNull
  public final TextView tv15;

  @NonNull
  public final TextView tv16;

  @NonNull
  public final TextView tv17;

  @NonNull
  public final TextView tv18;

  @NonNull
  public final TextView tv19;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv20;

  @NonNull
  public final TextView tv31;

  @NonNull
  public final TextView tv33;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv6;

  @NonNull
  public final TextView tv8;

  @NonNull
  public final TextView tv9;

  /**
   * voiceSwitchBtn and webLoginSwitchBtn close the field list, and they are the last two
   * constructor parameters too, because parameter order tracks field order.
   */
  @NonNull
  public final CheckBox voiceSwitchBtn;

  @NonNull
  public final CheckBox webLoginSwitchBtn;

  /**
   * The 76 view parameters follow the same character order as the fields. With 51 TextView and 21
   * CheckBox parameters, two swapped arguments of one type compile and silently bind the wrong
   * view, so callers must match positions by name.
   */
  protected ActivitySettingSystemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox allowBasketSwitchBtn, CheckBox allowDgSwitchBtn, CheckBox allowExtraSwitchBtn,
      CheckBox allowFreePriceSwitchBtn, CheckBox allowNegativeInventorySwitchBtn,
      CheckBox allowPeelSwitchBtn, CheckBox allowPhSwitchBtn, CheckBox allowShSwitchBtn,
      CheckBox allowShowInventorySwitchBtn, CheckBox allowSupplyBasketSwitchBtn,
      CheckBox allowSzSwitchBtn, CheckBox allowUnpackSwitchBtn, TextView extraNameTv,
      TextView extraNameTv01, TextView jsBottomTv, CheckBox jsPopupSwitchBtn, TextView jsTopTv,
      CheckBox negativePromptSwitchBtn, TextView phoneTv, ConstraintLayout productWeightLayout,
      TextView productWeightUnitTv, TextView saleBottomTv, CheckBox salePopupSwitchBtn,
      TextView saleTopTv, CheckBox sendMsgAfterDpGsJsSwitchBtn, CheckBox sendMsgAfterDpJsSwitchBtn,
      SwitchCompat sendMsgAfterGsJsSwitchBtn, CheckBox sendMsgAfterSaleSwitchBtn,
      SwitchCompat sendMsgAfterSupplySwitchBtn, CheckBox sendMsgAfterVipBalanceSwitchBtn,
      ByToolbar toolbar, TextView tv0, TextView tv00, TextView tv01, TextView tv010, TextView tv011,
      TextView tv012, TextView tv013, TextView tv014, TextView tv015, TextView tv016,
      TextView tv017, TextView tv018, TextView tv019, TextView tv02, TextView tv020, TextView tv03,
      TextView tv031, TextView tv033, TextView tv04, TextView tv05, TextView tv06, TextView tv08,
      TextView tv09, TextView tv1, TextView tv10, TextView tv11, TextView tv12, TextView tv13,
      TextView tv14, TextView tv15, TextView tv16, TextView tv17, TextView tv18, TextView tv19,
      TextView tv2, TextView tv20, TextView tv31, TextView tv33, TextView tv4, TextView tv5,
      TextView tv6, TextView tv8, TextView tv9, CheckBox voiceSwitchBtn,
      CheckBox webLoginSwitchBtn) {
    // The base constructor runs first, as Java requires. Each final field is then assigned exactly
    // once and cannot be replaced later.
    super(_bindingComponent, _root, _localFieldCount);
    this.allowBasketSwitchBtn = allowBasketSwitchBtn;
    this.allowDgSwitchBtn = allowDgSwitchBtn;
    this.allowExtraSwitchBtn = allowExtraSwitchBtn;
    this.allowFreePriceSwitchBtn = allowFreePriceSwitchBtn;
    this.allowNegativeInventorySwitchBtn = allowNegativeInventorySwitchBtn;
    this.allowPeelSwitchBtn = allowPeelSwitchBtn;
    this.allowPhSwitchBtn = allowPhSwitchBtn;
    this.allowShSwitchBtn = allowShSwitchBtn;
    this.allowShowInventorySwitchBtn = allowShowInventorySwitchBtn;
    this.allowSupplyBasketSwitchBtn = allowSupplyBasketSwitchBtn;
    this.allowSzSwitchBtn = allowSzSwitchBtn;
    this.allowUnpackSwitchBtn = allowUnpackSwitchBtn;
    this.extraNameTv = extraNameTv;
    this.extraNameTv01 = extraNameTv01;
    this.jsBottomTv = jsBottomTv;
    this.jsPopupSwitchBtn = jsPopupSwitchBtn;
    this.jsTopTv = jsTopTv;
    this.negativePromptSwitchBtn = negativePromptSwitchBtn;
    this.phoneTv = phoneTv;
    this.productWeightLayout = productWeightLayout;
    this.productWeightUnitTv = productWeightUnitTv;
    this.saleBottomTv = saleBottomTv;
    this.salePopupSwitchBtn = salePopupSwitchBtn;
    this.saleTopTv = saleTopTv;
    this.sendMsgAfterDpGsJsSwitchBtn = sendMsgAfterDpGsJsSwitchBtn;
    this.sendMsgAfterDpJsSwitchBtn = sendMsgAfterDpJsSwitchBtn;
    this.sendMsgAfterGsJsSwitchBtn = sendMsgAfterGsJsSwitchBtn;
    this.sendMsgAfterSaleSwitchBtn = sendMsgAfterSaleSwitchBtn;
    this.sendMsgAfterSupplySwitchBtn = sendMsgAfterSupplySwitchBtn;
    this.sendMsgAfterVipBalanceSwitchBtn = sendMsgAfterVipBalanceSwitchBtn;
    this.toolbar = toolbar;
    this.tv0 = tv0;
    this.tv00 = tv00;
    this.tv01 = tv01;
    this.tv010 = tv010;
    this.tv011 = tv011;
    this.tv012 = tv012;
    this.tv013 = tv013;
    this.tv014 = tv014;
    this.tv015 = tv015;
    this.tv016 = tv016;
    this.tv017 = tv017;
    this.tv018 = tv018;
    this.tv019 = tv019;
    this.tv02 = tv02;
    this.tv020 = tv020;
    this.tv03 = tv03;
    this.tv031 = tv031;
    this.tv033 = tv033;
    this.tv04 = tv04;
    this.tv05 = tv05;
    this.tv06 = tv06;
    this.tv08 = tv08;
    this.tv09 = tv09;
    this.tv1 = tv1;
    this.tv10 = tv10;
    this.tv11 = tv11;
    this.tv12 = tv12;
    this.tv13 = tv13;
    this.tv14 = tv14;
    this.tv15 = tv15;
    this.tv16 = tv16;
    this.tv17 = tv17;
    this.tv18 = tv18;
    this.tv19 = tv19;
    this.tv2 = tv2;
    this.tv20 = tv20;
    this.tv31 = tv31;
    this.tv33 = tv33;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tv8 = tv8;
    this.tv9 = tv9;
    this.voiceSwitchBtn = voiceSwitchBtn;
    this.webLoginSwitchBtn = webLoginSwitchBtn;
  }
}
