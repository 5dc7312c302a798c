/*
 * Exposes a pull-to-refresh container, its list, a toolbar, total and time TextViews, and the
 * binding of an included search-with-filter layout as public final fields. The included layout is
 * held as its binding, so callers reach its views through searchWithFilterLayout's own fields and
 * its root through getRoot(). The constructor stores its arguments in declaration order, which the
 * Impl must follow.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.albefen.lcyg.czb.core.ui.ByToolbar;

public abstract class ActivitySaleSzDocNetBinding extends ViewDataBinding {
  /**
   * SwipeRefreshLayout reports the pull gesture through its listener, and its spinner stays shown
   * until setRefreshing(false) is called.
   */
  @NonNull
  public final SwipeRefreshLayout pullToRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CommonSearchWithFilterLayoutBinding searchWithFilterLayout;

  @NonNull
  public final TextView timeEndTv;

  @NonNull
  public final TextView timeStartTv;

  @NonNull
  public final ByToolbar toolbar;

  @NonNull
  public final TextView totalMoneyTv;

  @NonNull
  public final TextView totalRecordCountTv;

  protected ActivitySaleSzDocNetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwipeRefreshLayout pullToRefreshLayout, RecyclerView recyclerView,
      CommonSearchWithFilterLayoutBinding searchWithFilterLayout, TextView timeEndTv,
      TextView timeStartTv, ByToolbar toolbar, TextView totalMoneyTv, TextView totalRecordCountTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pullToRefreshLayout = pullToRefreshLayout;
    this.recyclerView = recyclerView;
    this.searchWithFilterLayout = searchWithFilterLayout;
    this.timeEndTv = timeEndTv;
    this.timeStartTv = timeStartTv;
    this.toolbar = toolbar;
    this.totalMoneyTv = totalMoneyTv;
    this.totalRecordCountTv = totalRecordCountTv;
  }
}
