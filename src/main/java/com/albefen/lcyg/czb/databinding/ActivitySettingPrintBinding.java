/*
 * Holds 43 typed, non-null view references: 23 CheckBoxes, one DrawableCenterCheckBox, four
 * RadioButtons, two RadioGroups, eight TextViews, four RelativeLayouts and a ByToolbar. A subclass
 * passes them all to the constructor once. The constructor hands the framework arguments to
 * ViewDataBinding and then stores each view. Callers then read and set the controls through the
 * public final fields.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.albefen.lcyg.czb.core.ui.ByToolbar;
import com.albefen.lcyg.czb.core.ui.DrawableCenterCheckBox;

public abstract class ActivitySettingPrintBinding extends ViewDataBinding {
  /**
   * The 23 CheckBox fields share one type, so two of them swapped in a constructor call compile
   * without error and bind the wrong box. cbxEmployeeShift is the only one without the Print
   * infix.
   */
  @NonNull
  public final CheckBox cbxEmployeeShift;

  @NonNull
  public final CheckBox cbxPrintAddress;

  @NonNull
  public final CheckBox cbxPrintAnti;

  @NonNull
  public final CheckBox cbxPrintGd;

  @NonNull
  public final CheckBox cbxPrintJs;

  @NonNull
  public final CheckBox cbxPrintMarketExtraInfo;

  @NonNull
  public final CheckBox cbxPrintMiniProgramCode;

  @NonNull
  public final CheckBox cbxPrintMoney;

  @NonNull
  public final CheckBox cbxPrintPayQrCode;

  @NonNull
  public final CheckBox cbxPrintPd;

  @NonNull
  public final CheckBox cbxPrintPhKd;

  @NonNull
  public final CheckBox cbxPrintPhLr;

  @NonNull
  public final CheckBox cbxPrintPhone;

  @NonNull
  public final CheckBox cbxPrintPrice;

  @NonNull
  public final CheckBox cbxPrintQk;

  @NonNull
  public final CheckBox cbxPrintRevise;

  @NonNull
  public final CheckBox cbxPrintSale;

  @NonNull
  public final CheckBox cbxPrintShip;

  @NonNull
  public final CheckBox cbxPrintSupply;

  @NonNull
  public final CheckBox cbxPrintSz;

  @NonNull
  public final CheckBox cbxPrintTel;

  @NonNull
  public final CheckBox cbxPrintWeight;

  @NonNull
  public final CheckBox cbxPrintYtk;

  /**
   * directionHorizontalRadio and directionVerticalRadio are held apart from the RadioGroup fields,
   * so code can set either button's checked state directly.
   */
  @NonNull
  public final RadioButton directionHorizontalRadio;

  @NonNull
  public final RadioButton directionVerticalRadio;

  @NonNull
  public final TextView marketExtraInfoTv;

  /**
   * The four RelativeLayout fields are exposed as containers, so setting visibility on one hides
   * or shows every view inside it.
   */
  @NonNull
  public final RelativeLayout printCountLayout;

  /**
   * printCountTv and printCountLayout are separate fields, so a listener can sit on the container
   * while text is set on the TextView.
   */
  @NonNull
  public final TextView printCountTv;

  /**
   * For either RadioGroup field, getCheckedRadioButtonId returns -1 when no button is checked, so
   * readers need a default for that case.
   */
  @NonNull
  public final RadioGroup printDirectionRadio;

  @NonNull
  public final TextView printIpAddress;

  @NonNull
  public final TextView printNameTv;

  @NonNull
  public final RelativeLayout printPreviewLayout;

  @NonNull
  public final RelativeLayout printSelectLayout;

  @NonNull
  public final RelativeLayout printTestLayout;

  @NonNull
  public final RadioButton radio58mm;

  @NonNull
  public final RadioButton radio80mm;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * switchBtn and toolbar are the only fields whose types come from the app's own ui package
   * rather than the platform.
   */
  @NonNull
  public final DrawableCenterCheckBox switchBtn;

  @NonNull
  public final ByToolbar toolbar;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  /**
   * Parameters follow the field names in alphabetical order, with 43 views after the three
   * framework arguments. A caller must pass each view in its position. Because many share a type,
   * only a wrong type at a position is caught at compile time.
   */
  protected ActivitySettingPrintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbxEmployeeShift, CheckBox cbxPrintAddress, CheckBox cbxPrintAnti,
      CheckBox cbxPrintGd, CheckBox cbxPrintJs, CheckBox cbxPrintMarketExtraInfo,
      CheckBox cbxPrintMiniProgramCode, CheckBox cbxPrintMoney, CheckBox cbxPrintPayQrCode,
      CheckBox cbxPrintPd, CheckBox cbxPrintPhKd, CheckBox cbxPrintPhLr, CheckBox cbxPrintPhone,
      CheckBox cbxPrintPrice, CheckBox cbxPrintQk, CheckBox cbxPrintRevise, CheckBox cbxPrintSale,
      CheckBox cbxPrintShip, CheckBox cbxPrintSupply, CheckBox cbxPrintSz, CheckBox cbxPrintTel,
      CheckBox cbxPrintWeight, CheckBox cbxPrintYtk, RadioButton directionHorizontalRadio,
      RadioButton directionVerticalRadio, TextView marketExtraInfoTv,
      RelativeLayout printCountLayout, TextView printCountTv, RadioGroup printDirectionRadio,
      TextView printIpAddress, TextView printNameTv, RelativeLayout printPreviewLayout,
      RelativeLayout printSelectLayout, RelativeLayout printTestLayout, RadioButton radio58mm,
      RadioButton radio80mm, RadioGroup radioGroup, DrawableCenterCheckBox switchBtn,
      ByToolbar toolbar, TextView tv, TextView tv1, TextView tv2, TextView tv3) {
    // The base constructor must run first, as Java requires. Each final field is then assigned
    // exactly once, and none can be replaced afterwards.
    super(_bindingComponent, _root, _localFieldCount);
    this.cbxEmployeeShift = cbxEmployeeShift;
    this.cbxPrintAddress = cbxPrintAddress;
    this.cbxPrintAnti = cbxPrintAnti;
    this.cbxPrintGd = cbxPrintGd;
    this.cbxPrintJs = cbxPrintJs;
    this.cbxPrintMarketExtraInfo = cbxPrintMarketExtraInfo;
    this.cbxPrintMiniProgramCode = cbxPrintMiniProgramCode;
    this.cbxPrintMoney = cbxPrintMoney;
    this.cbxPrintPayQrCode = cbxPrintPayQrCode;
    this.cbxPrintPd = cbxPrintPd;
    this.cbxPrintPhKd = cbxPrintPhKd;
    this.cbxPrintPhLr = cbxPrintPhLr;
    this.cbxPrintPhone = cbxPrintPhone;
    this.cbxPrintPrice = cbxPrintPrice;
    this.cbxPrintQk = cbxPrintQk;
    this.cbxPrintRevise = cbxPrintRevise;
    this.cbxPrintSale = cbxPrintSale;
    this.cbxPrintShip = cbxPrintShip;
    this.cbxPrintSupply = cbxPrintSupply;
    this.cbxPrintSz = cbxPrintSz;
    this.cbxPrintTel = cbxPrintTel;
    this.cbxPrintWeight = cbxPrintWeight;
    this.cbxPrintYtk = cbxPrintYtk;
    this.directionHorizontalRadio = directionHorizontalRadio;
    this.directionVerticalRadio = directionVerticalRadio;
    this.marketExtraInfoTv = marketExtraInfoTv;
    this.printCountLayout = printCountLayout;
    this.printCountTv = printCountTv;
    this.printDirectionRadio = printDirectionRadio;
    this.printIpAddress = printIpAddress;
    this.printNameTv = printNameTv;
    this.printPreviewLayout = printPreviewLayout;
    this.printSelectLayout = printSelectLayout;
    this.printTestLayout = printTestLayout;
    this.radio58mm = radio58mm;
    this.radio80mm = radio80mm;
    this.radioGroup = radioGroup;
    this.switchBtn = switchBtn;
    this.toolbar = toolbar;
    this.tv = tv;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
  }
}
