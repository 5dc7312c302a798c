/*
 * Abstract binding for the tenant profit screen. It exposes six views and the included
 * search-with-filter layout binding as final public fields. A subclass finds them in the inflated
 * root and passes all seven to the constructor at once. After that the fields never change.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.albefen.lcyg.czb.core.ui.ByToolbar;

public abstract class ActivityTenantProfitBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView profitTv;

  @NonNull
  public final SwipeRefreshLayout pullToRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A nested binding for the include, not a View. Its inner controls are reached through it.
   */
  @NonNull
  public final CommonSearchWithFilterLayoutBinding searchLayout;

  @NonNull
  public final TextView tipTv;

  @NonNull
  public final ByToolbar toolbar;

  /**
   * _localFieldCount is the number of watched sources, and the Impl passes 1 for searchLayout.
   * Arguments follow field order, and each one is stored as passed.
   */
  protected ActivityTenantProfitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomLayout, TextView profitTv, SwipeRefreshLayout pullToRefreshLayout,
      RecyclerView recyclerView, CommonSearchWithFilterLayoutBinding searchLayout, TextView tipTv,
      ByToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.profitTv = profitTv;
    this.pullToRefreshLayout = pullToRefreshLayout;
    this.recyclerView = recyclerView;
    this.searchLayout = searchLayout;
    this.tipTv = tipTv;
    this.toolbar = toolbar;
  }
}
