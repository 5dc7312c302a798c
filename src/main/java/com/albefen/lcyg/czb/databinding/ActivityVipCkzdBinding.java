/*
 * Holds typed references to a screen with a start and end time, a print action, a money total, a
 * refreshable list and an anchor view. It also holds an included search-and-filter layout, exposed
 * as its own binding rather than as a view. The protected constructor stores each argument once in
 * a final field, and the subclass supplies the views and the child binding.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class ActivityVipCkzdBinding extends ViewDataBinding {
  @NonNull
  public final View anchorView;

  @NonNull
  public final TextView commonTv;

  @NonNull
  public final TextView printBtn;

  @NonNull
  public final SwipeRefreshLayout pullToRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView timeEndTv;

  @NonNull
  public final TextView timeStartTv;

  /**
   * This is a nested binding, not a View, so its inner views are reached through this object's own
   * fields.
   */
  @NonNull
  public final CommonSearchWithFilterLayoutBinding titleBar;

  @NonNull
  public final TextView totalMoneyTv;

  protected ActivityVipCkzdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View anchorView, TextView commonTv, TextView printBtn, SwipeRefreshLayout pullToRefreshLayout,
      RecyclerView recyclerView, LinearLayout rootLayout, TextView timeEndTv, TextView timeStartTv,
      CommonSearchWithFilterLayoutBinding titleBar, TextView totalMoneyTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.anchorView = anchorView;
    this.commonTv = commonTv;
    this.printBtn = printBtn;
    this.pullToRefreshLayout = pullToRefreshLayout;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.timeEndTv = timeEndTv;
    this.timeStartTv = timeStartTv;
    this.titleBar = titleBar;
    this.totalMoneyTv = totalMoneyTv;
  }
}
