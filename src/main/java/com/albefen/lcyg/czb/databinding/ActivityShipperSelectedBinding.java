/*
 * Exposes four views of one layout (a refresh container, a list, and two count labels) as final
 * fields that the constructor fills once from views a subclass has already found.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class ActivityShipperSelectedBinding extends ViewDataBinding {
  @NonNull
  public final SwipeRefreshLayout pullToRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView totalCountTv;

  @NonNull
  public final TextView totalRecordCountTv;

  /**
   * Assigns the fields by parameter name; the implementing subclass decides which looked-up view
   * goes to which parameter.
   */
  protected ActivityShipperSelectedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SwipeRefreshLayout pullToRefreshLayout, RecyclerView recyclerView,
      TextView totalCountTv, TextView totalRecordCountTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pullToRefreshLayout = pullToRefreshLayout;
    this.recyclerView = recyclerView;
    this.totalCountTv = totalCountTv;
    this.totalRecordCountTv = totalRecordCountTv;
  }
}
