/*
 * Exposes a layout's pull-to-refresh container, its list, two share text views, a custom toolbar
 * and total count and money labels as public final fields. The constructor forwards the binding
 * component, root and local field count to ViewDataBinding, then stores each view it receives
 * without change.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.albefen.lcyg.czb.core.ui.ByToolbar;

public abstract class ActivityVipTodayDzBinding extends ViewDataBinding {
  @NonNull
  public final SwipeRefreshLayout pullToRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView shareBtn;

  @NonNull
  public final TextView shareTv;

  @NonNull
  public final ByToolbar toolbar;

  @NonNull
  public final TextView totalCountTv;

  @NonNull
  public final TextView totalMoneyTv;

  /**
   * Subclasses must pass the views in parameter order. Swapping two TextView arguments still
   * compiles but attaches the wrong labels to the fields.
   */
  protected ActivityVipTodayDzBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwipeRefreshLayout pullToRefreshLayout, RecyclerView recyclerView, TextView shareBtn,
      TextView shareTv, ByToolbar toolbar, TextView totalCountTv, TextView totalMoneyTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pullToRefreshLayout = pullToRefreshLayout;
    this.recyclerView = recyclerView;
    this.shareBtn = shareBtn;
    this.shareTv = shareTv;
    this.toolbar = toolbar;
    this.totalCountTv = totalCountTv;
    this.totalMoneyTv = totalMoneyTv;
  }
}
