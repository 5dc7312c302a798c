/*
 * Holds final references to the 21 views of one layout, so callers reach each widget by field
 * instead of searching the view tree. A subclass finds the views and passes them to the protected
 * constructor. That constructor first forwards the binding component, root and local field count
 * to ViewDataBinding, then stores each view.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.albefen.lcyg.czb.core.ui.ByToolbar;

public abstract class ActivitySaleReturnBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout appBarLayout;

  @NonNull
  public final ImageView basketDelIv;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final Button clearSelectBtn;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView extraDelIv;

  /**
   * Typed only as View, as is layout1, so using anything beyond View's methods needs a cast.
   */
  @NonNull
  public final View layout;

  @NonNull
  public final View layout1;

  @NonNull
  public final ImageView leftArrowIv;

  @NonNull
  public final ImageView productDelIv;

  @NonNull
  public final ImageView productImgIv;

  @NonNull
  public final RecyclerView productRv;

  @NonNull
  public final RecyclerView productTypeRv;

  @NonNull
  public final ImageView rightArrowIv;

  @NonNull
  public final LinearLayout selectLayout;

  @NonNull
  public final TextView statTv;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final ByToolbar titleBar;

  @NonNull
  public final TextView vipMonthTv;

  @NonNull
  public final TextView vipNameTv;

  @NonNull
  public final TextView vipStoreTv;

  /**
   * Parameters run in alphabetical order of field name, and callers must pass views in that order.
   * Two arguments of the same type swapped by mistake, such as productRv and productTypeRv, would
   * still compile.
   */
  protected ActivitySaleReturnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout appBarLayout, ImageView basketDelIv, LinearLayout bottomLayout,
      Button clearSelectBtn, LinearLayout contentLayout, ImageView extraDelIv, View layout,
      View layout1, ImageView leftArrowIv, ImageView productDelIv, ImageView productImgIv,
      RecyclerView productRv, RecyclerView productTypeRv, ImageView rightArrowIv,
      LinearLayout selectLayout, TextView statTv, Button submitBtn, ByToolbar titleBar,
      TextView vipMonthTv, TextView vipNameTv, TextView vipStoreTv) {
    // Must come first, as Java requires. _localFieldCount sizes ViewDataBinding's set of observed
    // fields, and the subclass shown passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.basketDelIv = basketDelIv;
    this.bottomLayout = bottomLayout;
    this.clearSelectBtn = clearSelectBtn;
    this.contentLayout = contentLayout;
    this.extraDelIv = extraDelIv;
    this.layout = layout;
    this.layout1 = layout1;
    this.leftArrowIv = leftArrowIv;
    this.productDelIv = productDelIv;
    this.productImgIv = productImgIv;
    this.productRv = productRv;
    this.productTypeRv = productTypeRv;
    this.rightArrowIv = rightArrowIv;
    this.selectLayout = selectLayout;
    this.statTv = statTv;
    this.submitBtn = submitBtn;
    this.titleBar = titleBar;
    this.vipMonthTv = vipMonthTv;
    this.vipNameTv = vipNameTv;
    this.vipStoreTv = vipStoreTv;
  }
}
