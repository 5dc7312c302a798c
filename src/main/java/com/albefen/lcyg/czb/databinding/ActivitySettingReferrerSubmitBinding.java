/*
 * Holds 25 typed, non-null view references: four CustomHintTextViews, two CustomHintEditTexts, a
 * Button, eleven TextViews, five ImageViews, a RelativeLayout and a ByToolbar. The subclass
 * supplies them once through the constructor, which sets up ViewDataBinding first and then stores
 * each view as a public final field.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.albefen.lcyg.czb.core.ui.ByToolbar;
import com.albefen.lcyg.czb.core.ui.CustomHintEditText;
import com.albefen.lcyg.czb.core.ui.CustomHintTextView;

public abstract class ActivitySettingReferrerSubmitBinding extends ViewDataBinding {
  @NonNull
  public final CustomHintTextView addressTv;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final CustomHintTextView marketAddressTv;

  @NonNull
  public final CustomHintTextView marketNameTv;

  /**
   * okBtn is a TextView while submitBtn is a Button, and both accept click listeners, since any
   * View does.
   */
  @NonNull
  public final TextView okBtn;

  @NonNull
  public final CustomHintEditText recommendAccountEt;

  /**
   * relationTv holds a CustomHintEditText and selectRelationTv holds an ImageView, so the Tv
   * suffix does not give the type. Check the declared type before calling view-specific methods.
   */
  @NonNull
  public final CustomHintEditText relationTv;

  @NonNull
  public final ImageView selectRelationTv;

  @NonNull
  public final Button submitBtn;

  /**
   * submitInfo01 to 04 and submitIv01 to 04 are numbered alike, but nothing here ties each
   * TextView to the ImageView of the same number.
   */
  @NonNull
  public final TextView submitInfo01;

  @NonNull
  public final TextView submitInfo02;

  @NonNull
  public final TextView submitInfo03;

  @NonNull
  public final TextView submitInfo04;

  @NonNull
  public final ImageView submitIv01;

  @NonNull
  public final ImageView submitIv02;

  @NonNull
  public final ImageView submitIv03;

  @NonNull
  public final ImageView submitIv04;

  @NonNull
  public final CustomHintTextView tenantNameTv;

  @NonNull
  public final ByToolbar toolbar;

  @NonNull
  public final TextView tv00;

  @NonNull
  public final TextView tv01;

  @NonNull
  public final TextView tv02;

  @NonNull
  public final TextView tv03;

  @NonNull
  public final TextView tv04;

  @NonNull
  public final TextView tv05;

  /**
   * Arguments are matched by position, in alphabetical order of field names. With eleven TextView
   * and five ImageView parameters, a swap inside either group still compiles and binds the wrong
   * view.
   */
  protected ActivitySettingReferrerSubmitBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomHintTextView addressTv, RelativeLayout bottomLayout,
      CustomHintTextView marketAddressTv, CustomHintTextView marketNameTv, TextView okBtn,
      CustomHintEditText recommendAccountEt, CustomHintEditText relationTv,
      ImageView selectRelationTv, Button submitBtn, TextView submitInfo01, TextView submitInfo02,
      TextView submitInfo03, TextView submitInfo04, ImageView submitIv01, ImageView submitIv02,
      ImageView submitIv03, ImageView submitIv04, CustomHintTextView tenantNameTv,
      ByToolbar toolbar, TextView tv00, TextView tv01, TextView tv02, TextView tv03, TextView tv04,
      TextView tv05) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressTv = addressTv;
    this.bottomLayout = bottomLayout;
    this.marketAddressTv = marketAddressTv;
    this.marketNameTv = marketNameTv;
    this.okBtn = okBtn;
    this.recommendAccountEt = recommendAccountEt;
    this.relationTv = relationTv;
    this.selectRelationTv = selectRelationTv;
    this.submitBtn = submitBtn;
    this.submitInfo01 = submitInfo01;
    this.submitInfo02 = submitInfo02;
    this.submitInfo03 = submitInfo03;
    this.submitInfo04 = submitInfo04;
    this.submitIv01 = submitIv01;
    this.submitIv02 = submitIv02;
    this.submitIv03 = submitIv03;
    this.submitIv04 = submitIv04;
    this.tenantNameTv = tenantNameTv;
    this.toolbar = toolbar;
    this.tv00 = tv00;
    this.tv01 = tv01;
    this.tv02 = tv02;
    this.tv03 = tv03;
    this.tv04 = tv04;
    this.tv05 = tv05;
  }
}
