/*
 * Abstract binding for the Sz summary doc net screen. It holds five views and the binding of an
 * included search-with-filter layout as final public fields, all set once through the constructor.
 * A subclass finds them in the inflated root. Callers use searchLayout to reach the controls
 * inside the include.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.albefen.lcyg.czb.core.ui.ByToolbar;

public abstract class ActivitySzSummaryDocNetBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final SwipeRefreshLayout pullToRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This field is a nested binding object, not a View, and it has its own views and binding cycle.
   */
  @NonNull
  public final CommonSearchWithFilterLayoutBinding searchLayout;

  @NonNull
  public final ByToolbar toolbar;

  @NonNull
  public final TextView totalMoneyTv;

  /**
   * _localFieldCount counts the watched sources. The Impl passes 1 so that searchLayout can be
   * watched as local field 0. The remaining arguments are copied into the fields in declaration
   * order.
   */
  protected ActivitySzSummaryDocNetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout bottomLayout, SwipeRefreshLayout pullToRefreshLayout, RecyclerView recyclerView,
      CommonSearchWithFilterLayoutBinding searchLayout, ByToolbar toolbar, TextView totalMoneyTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.pullToRefreshLayout = pullToRefreshLayout;
    this.recyclerView = recyclerView;
    this.searchLayout = searchLayout;
    this.toolbar = toolbar;
    this.totalMoneyTv = totalMoneyTv;
  }
}
