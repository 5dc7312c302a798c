/*
 * Declares the nineteen views of a layout as public final fields that callers read directly: two
 * EditTexts, nine TextViews, two LinearLayouts, four ImageViews and two plain Views. The protected
 * constructor takes them in field order and stores each unchanged, after handing the root and
 * local field count to ViewDataBinding; subclasses supply the views already found and cast.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogShipAddressBinding extends ViewDataBinding {
  /**
   * An EditText despite the Tv suffix, so its text can be edited, not only shown.
   */
  @NonNull
  public final EditText addressTv;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView carNoPrefixTv;

  @NonNull
  public final TextView carNoTv;

  @NonNull
  public final LinearLayout defaultAddressLayout;

  @NonNull
  public final TextView defaultAddressTv;

  @NonNull
  public final LinearLayout defaultCarNoLayout;

  @NonNull
  public final TextView defaultCarNoTv;

  /**
   * Also an EditText, not a layout container, whatever the name suggests.
   */
  @NonNull
  public final EditText inputLayout;

  @NonNull
  public final TextView provinceCityTv;

  @NonNull
  public final ImageView recentAddressIv;

  @NonNull
  public final ImageView recentCarNoIv;

  @NonNull
  public final ImageView recentDefaultAddressIv;

  @NonNull
  public final ImageView recentDefaultCarNoIv;

  @NonNull
  public final TextView submitBtn;

  @NonNull
  public final TextView titleTv;

  /**
   * tv1 and tv3 are typed only as View, so callers must cast them before using any TextView
   * method.
   */
  @NonNull
  public final View tv1;

  @NonNull
  public final View tv3;

  @NonNull
  public final TextView vipNameTv;

  /**
   * Arguments must come in exactly this order; two TextViews swapped by a caller still compile and
   * bind the wrong widget.
   */
  protected DialogShipAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText addressTv, TextView cancelBtn, TextView carNoPrefixTv, TextView carNoTv,
      LinearLayout defaultAddressLayout, TextView defaultAddressTv, LinearLayout defaultCarNoLayout,
      TextView defaultCarNoTv, EditText inputLayout, TextView provinceCityTv,
      ImageView recentAddressIv, ImageView recentCarNoIv, ImageView recentDefaultAddressIv,
      ImageView recentDefaultCarNoIv, TextView submitBtn, TextView titleTv, View tv1, View tv3,
      TextView vipNameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressTv = addressTv;
    this.cancelBtn = cancelBtn;
    this.carNoPrefixTv = carNoPrefixTv;
    this.carNoTv = carNoTv;
    this.defaultAddressLayout = defaultAddressLayout;
    this.defaultAddressTv = defaultAddressTv;
    this.defaultCarNoLayout = defaultCarNoLayout;
    this.defaultCarNoTv = defaultCarNoTv;
    this.inputLayout = inputLayout;
    this.provinceCityTv = provinceCityTv;
    this.recentAddressIv = recentAddressIv;
    this.recentCarNoIv = recentCarNoIv;
    this.recentDefaultAddressIv = recentDefaultAddressIv;
    this.recentDefaultCarNoIv = recentDefaultCarNoIv;
    this.submitBtn = submitBtn;
    this.titleTv = titleTv;
    this.tv1 = tv1;
    this.tv3 = tv3;
    this.vipNameTv = vipNameTv;
  }
}
