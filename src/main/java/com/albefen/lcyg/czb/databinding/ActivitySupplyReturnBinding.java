/*
 * Declares sixteen final view fields for a layout with a toolbar, two RecyclerViews, several
 * LinearLayouts and a set of text and image views. The constructor assigns each field once, so
 * every reference stays fixed for the binding's life.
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

public abstract class ActivitySupplyReturnBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout appBarLayout;

  /**
   * Filled from bindings[11] by the subclass, even though it is the second view parameter.
   */
  @NonNull
  public final ImageView basketDelIv;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView clearSelectBtn;

  @NonNull
  public final LinearLayout coordinatorLayout;

  @NonNull
  public final TextView dragLeftTv;

  @NonNull
  public final TextView dragRightTv;

  @NonNull
  public final ImageView productDelIv;

  /**
   * Neither RecyclerView gets an adapter or layout manager here; that is left to callers.
   */
  @NonNull
  public final RecyclerView productRecyclerView;

  @NonNull
  public final RecyclerView productTypeRecyclerView;

  @NonNull
  public final ImageView recentSupplierIv;

  @NonNull
  public final LinearLayout selectLayout;

  @NonNull
  public final TextView selectTv;

  @NonNull
  public final TextView submitBtn;

  @NonNull
  public final ByToolbar toolbar;

  @NonNull
  public final TextView totalProductCountTv;

  /**
   * Parameters run in field-name order, which differs from the slot order the subclass maps, so
   * each argument there names its slot explicitly.
   */
  protected ActivitySupplyReturnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout appBarLayout, ImageView basketDelIv, LinearLayout bottomLayout,
      TextView clearSelectBtn, LinearLayout coordinatorLayout, TextView dragLeftTv,
      TextView dragRightTv, ImageView productDelIv, RecyclerView productRecyclerView,
      RecyclerView productTypeRecyclerView, ImageView recentSupplierIv, LinearLayout selectLayout,
      TextView selectTv, TextView submitBtn, ByToolbar toolbar, TextView totalProductCountTv) {
    // _localFieldCount tells ViewDataBinding how many observable fields to track; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.basketDelIv = basketDelIv;
    this.bottomLayout = bottomLayout;
    this.clearSelectBtn = clearSelectBtn;
    this.coordinatorLayout = coordinatorLayout;
    this.dragLeftTv = dragLeftTv;
    this.dragRightTv = dragRightTv;
    this.productDelIv = productDelIv;
    this.productRecyclerView = productRecyclerView;
    this.productTypeRecyclerView = productTypeRecyclerView;
    this.recentSupplierIv = recentSupplierIv;
    this.selectLayout = selectLayout;
    this.selectTv = selectTv;
    this.submitBtn = submitBtn;
    this.toolbar = toolbar;
    this.totalProductCountTv = totalProductCountTv;
  }
}
