/*
 * Declares an abstract binding that exposes thirteen views of one layout, mostly text fields and
 * check boxes plus a toolbar and a save view, as public final fields. A subclass looks the views
 * up and passes them to the constructor, and screen code then reads and fills them directly
 * instead of searching the view tree.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.albefen.lcyg.czb.core.ui.ByToolbar;

public abstract class ActivityShipperInfoBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox moneyCbx;

  @NonNull
  public final EditText moneyUnitEt;

  @NonNull
  public final CheckBox packageCbx;

  @NonNull
  public final EditText packageUnitEt;

  @NonNull
  public final TextView saveBtn;

  @NonNull
  public final EditText shipperCodeEt;

  @NonNull
  public final EditText shipperNameEt;

  @NonNull
  public final EditText shipperPhoneEt;

  @NonNull
  public final EditText shipperPinyinEt;

  @NonNull
  public final CheckBox switchBtn;

  @NonNull
  public final ByToolbar toolbar;

  @NonNull
  public final CheckBox weightCbx;

  @NonNull
  public final EditText weightUnitEt;

  /**
   * Stores each view exactly as passed, matching parameters to fields by name; the fields are
   * never reassigned, so they keep referring to the views of this one inflated layout.
   * _localFieldCount goes to ViewDataBinding and sets how many observable fields it can track.
   */
  protected ActivityShipperInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox moneyCbx, EditText moneyUnitEt, CheckBox packageCbx, EditText packageUnitEt,
      TextView saveBtn, EditText shipperCodeEt, EditText shipperNameEt, EditText shipperPhoneEt,
      EditText shipperPinyinEt, CheckBox switchBtn, ByToolbar toolbar, CheckBox weightCbx,
      EditText weightUnitEt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.moneyCbx = moneyCbx;
    this.moneyUnitEt = moneyUnitEt;
    this.packageCbx = packageCbx;
    this.packageUnitEt = packageUnitEt;
    // saveBtn is a TextView rather than a Button, so its clicks are handled through the ordinary
    // View listener API.
    this.saveBtn = saveBtn;
    this.shipperCodeEt = shipperCodeEt;
    this.shipperNameEt = shipperNameEt;
    this.shipperPhoneEt = shipperPhoneEt;
    this.shipperPinyinEt = shipperPinyinEt;
    this.switchBtn = switchBtn;
    this.toolbar = toolbar;
    this.weightCbx = weightCbx;
    this.weightUnitEt = weightUnitEt;
  }
}
