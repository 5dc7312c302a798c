/*
 * Holds final typed references to every view of a member-information form. These are text inputs
 * for name, code, mobile, address, pinyin, tag, top, description and other details, checkboxes for
 * credit, enable and store options, status and info texts, save and delete texts, a toolbar and
 * the included item layout wcs. The class has no logic beyond the constructor storing each given
 * view in its field.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.albefen.lcyg.czb.core.ui.ByToolbar;

public abstract class ActivityVipInfoBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox allowCreditSwitch;

  @NonNull
  public final TextView deleteTv;

  @NonNull
  public final CheckBox enableFlagCb;

  @NonNull
  public final CheckBox enableStoreCb;

  @NonNull
  public final CheckBox noCreditCb;

  @NonNull
  public final EditText otherEt;

  @NonNull
  public final LinearLayout otherInfoLayout;

  @NonNull
  public final LinearLayout otherInfoLl;

  @NonNull
  public final TextView otherInfoTv;

  @NonNull
  public final TextView otherStsTv;

  @NonNull
  public final EditText pinyinEt;

  @NonNull
  public final TextView saveBtn;

  /**
   * Typed as a plain View, so only generic View operations are available on it.
   */
  @NonNull
  public final View storeDivider;

  @NonNull
  public final TextView storeSettingTv;

  /**
   * ByToolbar is this app's own toolbar class.
   */
  @NonNull
  public final ByToolbar toolbar;

  @NonNull
  public final EditText vipAddressEt;

  @NonNull
  public final TextView vipBuyTv;

  @NonNull
  public final EditText vipCodeEt;

  @NonNull
  public final TextView vipCodeTv;

  @NonNull
  public final EditText vipDescriptionEt;

  @NonNull
  public final CheckBox vipEnableSwitch;

  @NonNull
  public final EditText vipMobileEt;

  @NonNull
  public final EditText vipNameEt;

  @NonNull
  public final EditText vipPinyinEt;

  @NonNull
  public final EditText vipTagEt;

  @NonNull
  public final EditText vipTopEt;

  @NonNull
  public final TextView wcStsTv;

  /**
   * This is the binding of an included item layout, not a view, and it has its own rebind state.
   */
  @NonNull
  public final ItemVipWechatInfoBinding wcs;

  /**
   * Parameters match the field order; many share the types EditText, TextView or CheckBox, so
   * passing two of them swapped would still compile and bind the wrong views.
   */
  protected ActivityVipInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox allowCreditSwitch, TextView deleteTv, CheckBox enableFlagCb, CheckBox enableStoreCb,
      CheckBox noCreditCb, EditText otherEt, LinearLayout otherInfoLayout, LinearLayout otherInfoLl,
      TextView otherInfoTv, TextView otherStsTv, EditText pinyinEt, TextView saveBtn,
      View storeDivider, TextView storeSettingTv, ByToolbar toolbar, EditText vipAddressEt,
      TextView vipBuyTv, EditText vipCodeEt, TextView vipCodeTv, EditText vipDescriptionEt,
      CheckBox vipEnableSwitch, EditText vipMobileEt, EditText vipNameEt, EditText vipPinyinEt,
      EditText vipTagEt, EditText vipTopEt, TextView wcStsTv,
      ItemVipWechatInfoBinding wcs) {
    // The local field count is passed to ViewDataBinding unchanged before any field is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.allowCreditSwitch = allowCreditSwitch;
    this.deleteTv = deleteTv;
    this.enableFlagCb = enableFlagCb;
    this.enableStoreCb = enableStoreCb;
    this.noCreditCb = noCreditCb;
    this.otherEt = otherEt;
    this.otherInfoLayout = otherInfoLayout;
    this.otherInfoLl = otherInfoLl;
    this.otherInfoTv = otherInfoTv;
    this.otherStsTv = otherStsTv;
    this.pinyinEt = pinyinEt;
    this.saveBtn = saveBtn;
    this.storeDivider = storeDivider;
    this.storeSettingTv = storeSettingTv;
    this.toolbar = toolbar;
    this.vipAddressEt = vipAddressEt;
    this.vipBuyTv = vipBuyTv;
    this.vipCodeEt = vipCodeEt;
    this.vipCodeTv = vipCodeTv;
    this.vipDescriptionEt = vipDescriptionEt;
    this.vipEnableSwitch = vipEnableSwitch;
    this.vipMobileEt = vipMobileEt;
    this.vipNameEt = vipNameEt;
    this.vipPinyinEt = vipPinyinEt;
    this.vipTagEt = vipTagEt;
    this.vipTopEt = vipTopEt;
    this.wcStsTv = wcStsTv;
    this.wcs = wcs;
  }
}
