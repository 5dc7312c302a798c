/*
 * Exposes the views of a sale-document screen: a nested search-and-filter binding, a
 * pull-to-refresh wrapper around a RecyclerView, start and end time labels, and a record count
 * label. A subclass hands them to the protected constructor, which stores each one once after the
 * base binding is set up.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class ActivitySaleDocOptBinding extends ViewDataBinding {
  @NonNull
  public final CommonSearchWithFilterLayoutBinding commonSearchWithFilterLayout;

  @NonNull
  public final SwipeRefreshLayout pullToRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView timeEndTv;

  @NonNull
  public final TextView timeStartTv;

  @NonNull
  public final TextView totalRecordCountTv;

  /**
   * The nested search binding comes before any plain view, so a subclass must pass it in that
   * position.
   */
  protected ActivitySaleDocOptBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonSearchWithFilterLayoutBinding commonSearchWithFilterLayout,
      SwipeRefreshLayout pullToRefreshLayout, RecyclerView recyclerView, TextView timeEndTv,
      TextView timeStartTv, TextView totalRecordCountTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonSearchWithFilterLayout = commonSearchWithFilterLayout;
    this.pullToRefreshLayout = pullToRefreshLayout;
    this.recyclerView = recyclerView;
    this.timeEndTv = timeEndTv;
    this.timeStartTv = timeStartTv;
    this.totalRecordCountTv = totalRecordCountTv;
  }
}
