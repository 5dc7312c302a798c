/*
 * Declares final, typed references to the views of one screen layout: count and profit/loss text
 * views, a date row with start and end time texts, a swipe-to-refresh container holding a
 * RecyclerView, and the binding of an included search layout. A subclass finds each view in the
 * inflated tree and passes it to the constructor, after which no reference can change.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class ActivityInventoryDocBinding extends ViewDataBinding {
  @NonNull
  public final TextView countTv;

  @NonNull
  public final LinearLayout dateLayout;

  /**
   * Unlike the other fields, this holds the binding object of an included layout, not a view, so
   * the included layout's own views are reached through it.
   */
  @NonNull
  public final CommonSearchWithFindLayoutBinding filterLayout;

  @NonNull
  public final TextView profitLossTv;

  @NonNull
  public final SwipeRefreshLayout pullToRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView timeEndTv;

  @NonNull
  public final TextView timeStartTv;

  /**
   * The local field count goes to the base class, which sizes its table of observed fields from
   * it. The subclass passes 1 here, for the included layout.
   */
  protected ActivityInventoryDocBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView countTv, LinearLayout dateLayout, CommonSearchWithFindLayoutBinding filterLayout,
      TextView profitLossTv, SwipeRefreshLayout pullToRefreshLayout, RecyclerView recyclerView,
      TextView timeEndTv, TextView timeStartTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countTv = countTv;
    this.dateLayout = dateLayout;
    this.filterLayout = filterLayout;
    this.profitLossTv = profitLossTv;
    this.pullToRefreshLayout = pullToRefreshLayout;
    this.recyclerView = recyclerView;
    this.timeEndTv = timeEndTv;
    this.timeStartTv = timeStartTv;
  }
}
