/*
 * Holds typed references to a layout's pull-to-refresh container, its list, its start and end time
 * labels, a count label and two year-related text views. The constructor passes the binding
 * component, root and local field count to ViewDataBinding, then stores each supplied view once in
 * a public final field. Subclasses look up the views and pass them in.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class ActivityVipTjBinding extends ViewDataBinding {
  @NonNull
  public final SwipeRefreshLayout pullToRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView timeEndTv;

  @NonNull
  public final TextView timeStartTv;

  @NonNull
  public final TextView vipCountTv;

  @NonNull
  public final TextView yearSearchBtn;

  @NonNull
  public final TextView yearTv;

  /**
   * Argument order decides which view lands in which field, so subclasses must pass the views in
   * exactly this sequence.
   */
  protected ActivityVipTjBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwipeRefreshLayout pullToRefreshLayout, RecyclerView recyclerView, TextView timeEndTv,
      TextView timeStartTv, TextView vipCountTv, TextView yearSearchBtn, TextView yearTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pullToRefreshLayout = pullToRefreshLayout;
    this.recyclerView = recyclerView;
    this.timeEndTv = timeEndTv;
    this.timeStartTv = timeStartTv;
    this.vipCountTv = vipCountTv;
    this.yearSearchBtn = yearSearchBtn;
    this.yearTv = yearTv;
  }
}
