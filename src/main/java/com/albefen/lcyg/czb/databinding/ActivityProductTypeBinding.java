/*
 * Holds non-null references to five views of the product type screen: a bottom layout, a
 * swipe-refresh container, a list, a toolbar and a total count label. A subclass resolves them and
 * passes them to the protected constructor, which stores each one once in a final field.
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

public abstract class ActivityProductTypeBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final SwipeRefreshLayout pullToRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ByToolbar toolbar;

  @NonNull
  public final TextView totalCountTv;

  /**
   * Parameter order differs from the subclass's slot order, so each view must go to its matching
   * parameter by type and role.
   */
  protected ActivityProductTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout bottomLayout, SwipeRefreshLayout pullToRefreshLayout,
      RecyclerView recyclerView, ByToolbar toolbar, TextView totalCountTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.pullToRefreshLayout = pullToRefreshLayout;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.totalCountTv = totalCountTv;
  }
}
