/*
 * Holds final references to a layout's views: a pull-to-refresh container around a RecyclerView,
 * several title and label TextViews, and an included common_bottom_stat_layout section reached
 * through its own CommonBottomStatLayoutBinding. A subclass locates the views and passes them in
 * once through the constructor, whose parameters run in name order rather than layout order.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class ActivitySalePhKdDocBinding extends ViewDataBinding {
  /**
   * This is a nested binding rather than a View; its views and its own pending work are reached
   * through it.
   */
  @NonNull
  public final CommonBottomStatLayoutBinding bottomStatLayout;

  @NonNull
  public final TextView phTv;

  @NonNull
  public final SwipeRefreshLayout pullToRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleBackBtn;

  @NonNull
  public final TextView titleEndTv;

  @NonNull
  public final TextView titleVisibleTv;

  @NonNull
  public final TextView visibleTv;

  protected ActivitySalePhKdDocBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonBottomStatLayoutBinding bottomStatLayout, TextView phTv,
      SwipeRefreshLayout pullToRefreshLayout, RecyclerView recyclerView, TextView titleBackBtn,
      TextView titleEndTv, TextView titleVisibleTv, TextView visibleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomStatLayout = bottomStatLayout;
    this.phTv = phTv;
    this.pullToRefreshLayout = pullToRefreshLayout;
    this.recyclerView = recyclerView;
    this.titleBackBtn = titleBackBtn;
    this.titleEndTv = titleEndTv;
    this.titleVisibleTv = titleVisibleTv;
    this.visibleTv = visibleTv;
  }
}
