/*
 * Holds typed references to one layout's toolbar, pull-to-refresh layout and list. The protected
 * constructor sets each of them once, and ActivitySettingMyReferrerBindingImpl calls it after it
 * has found those views in the inflated tree.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.albefen.lcyg.czb.core.ui.ByToolbar;

public abstract class ActivitySettingMyReferrerBinding extends ViewDataBinding {
  @NonNull
  public final SwipeRefreshLayout pullToRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ByToolbar toolbar;

  /**
   * Each argument is stored as given. The subclass passes its casts in exactly this parameter
   * order, so reordering these parameters means reordering those casts.
   */
  protected ActivitySettingMyReferrerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SwipeRefreshLayout pullToRefreshLayout, RecyclerView recyclerView,
      ByToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pullToRefreshLayout = pullToRefreshLayout;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }
}
