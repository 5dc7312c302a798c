/*
 * Holds public final references to the views of the payment summary detail screen: a toolbar, a
 * pull-to-refresh container with its RecyclerView, and a bottom LinearLayout. The subclass finds
 * them and passes them to the constructor, which stores each after the ViewDataBinding setup.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.albefen.lcyg.czb.core.ui.ByToolbar;

public abstract class ActivityVipPaySummaryDetailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final SwipeRefreshLayout pullToRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ByToolbar toolbar;

  /**
   * Parameter order is the contract with the subclass, which passes slot 3 (bottom_layout) first.
   */
  protected ActivityVipPaySummaryDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bottomLayout, SwipeRefreshLayout pullToRefreshLayout,
      RecyclerView recyclerView, ByToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.pullToRefreshLayout = pullToRefreshLayout;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }
}
