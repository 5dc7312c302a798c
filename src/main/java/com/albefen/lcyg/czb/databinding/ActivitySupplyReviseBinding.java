/*
 * Declares thirteen final view fields for a layout with a toolbar, two RecyclerViews, several
 * LinearLayouts and a set of text and image views, and the constructor assigns each one once. Its
 * shape matches ActivitySupplyReturnBinding without clearSelectBtn, recentSupplierIv and
 * selectLayout.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.albefen.lcyg.czb.core.ui.ByToolbar;

public abstract class ActivitySupplyReviseBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout appBarLayout;

  @NonNull
  public final ImageView basketDelIv;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * coordinatorLayout is typed as LinearLayout here, so only LinearLayout behaviour is available
   * without a cast.
   */
  @NonNull
  public final LinearLayout coordinatorLayout;

  @NonNull
  public final TextView dragLeftTv;

  @NonNull
  public final TextView dragRightTv;

  @NonNull
  public final ImageView productDelIv;

  @NonNull
  public final RecyclerView productRecyclerView;

  @NonNull
  public final RecyclerView productTypeRecyclerView;

  @NonNull
  public final TextView selectTv;

  @NonNull
  public final TextView submitBtn;

  @NonNull
  public final ByToolbar toolbar;

  @NonNull
  public final TextView totalProductCountTv;

  /**
   * Parameters follow field-name order, which the subclass matches by naming each slot explicitly;
   * swapping two arguments of the same type would still compile.
   */
  protected ActivitySupplyReviseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout appBarLayout, ImageView basketDelIv, LinearLayout bottomLayout,
      LinearLayout coordinatorLayout, TextView dragLeftTv, TextView dragRightTv,
      ImageView productDelIv, RecyclerView productRecyclerView,
      RecyclerView productTypeRecyclerView, TextView selectTv, TextView submitBtn,
      ByToolbar toolbar, TextView totalProductCountTv) {
    // _localFieldCount is 0 from the subclass, so nothing is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.basketDelIv = basketDelIv;
    this.bottomLayout = bottomLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.dragLeftTv = dragLeftTv;
    this.dragRightTv = dragRightTv;
    this.productDelIv = productDelIv;
    this.productRecyclerView = productRecyclerView;
    this.productTypeRecyclerView = productTypeRecyclerView;
    this.selectTv = selectTv;
    this.submitBtn = submitBtn;
    this.toolbar = toolbar;
    this.totalProductCountTv = totalProductCountTv;
  }
}
