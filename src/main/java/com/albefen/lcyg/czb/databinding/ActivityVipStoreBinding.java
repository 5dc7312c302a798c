/*
 * Holds final references to four views of a list layout: an add button, a pull-to-refresh
 * container, a RecyclerView and the toolbar. The concrete subclass supplies them after locating
 * them in the inflated tree.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.albefen.lcyg.czb.core.ui.ByToolbar;

public abstract class ActivityVipStoreBinding extends ViewDataBinding {
  @NonNull
  public final Button addBtn;

  @NonNull
  public final SwipeRefreshLayout pullToRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ByToolbar toolbar;

  /**
   * Parameters follow alphabetical field order, so addBtn comes first although its slot is the
   * last one.
   */
  protected ActivityVipStoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button addBtn, SwipeRefreshLayout pullToRefreshLayout, RecyclerView recyclerView,
      ByToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addBtn = addBtn;
    this.pullToRefreshLayout = pullToRefreshLayout;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }
}
