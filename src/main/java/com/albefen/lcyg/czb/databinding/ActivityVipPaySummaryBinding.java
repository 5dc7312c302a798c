/*
 * Holds public final references to the views of a VIP payment summary screen. These are a
 * pull-to-refresh container, a RecyclerView, the TableRecyclerView and TableScrollView pair, and
 * two time labels. The subclass locates the views and passes them in, and the constructor stores
 * each one after the ViewDataBinding setup.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.albefen.lcyg.czb.core.ui.table.TableRecyclerView;
import com.albefen.lcyg.czb.core.ui.table.TableScrollView;

public abstract class ActivityVipPaySummaryBinding extends ViewDataBinding {
  @NonNull
  public final SwipeRefreshLayout pullToRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TableRecyclerView tableRecyclerView;

  @NonNull
  public final TableScrollView tableScrollView;

  @NonNull
  public final TextView timeEndTv;

  @NonNull
  public final TextView timeStartTv;

  /**
   * Parameter order is the contract with the subclass, which passes slot 1 first and slot 4
   * (recycler_view) second, not the slots in order.
   */
  protected ActivityVipPaySummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwipeRefreshLayout pullToRefreshLayout, RecyclerView recyclerView,
      TableRecyclerView tableRecyclerView, TableScrollView tableScrollView, TextView timeEndTv,
      TextView timeStartTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pullToRefreshLayout = pullToRefreshLayout;
    this.recyclerView = recyclerView;
    this.tableRecyclerView = tableRecyclerView;
    this.tableScrollView = tableScrollView;
    this.timeEndTv = timeEndTv;
    this.timeStartTv = timeStartTv;
  }
}
