/*
 * Gives typed access to a layout's document-count and money labels, its pull-to-refresh container,
 * its list, a share text view and a custom title bar. The constructor forwards the binding
 * component, root and local field count to ViewDataBinding, then assigns each supplied view to its
 * public final field.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.albefen.lcyg.czb.core.ui.ByToolbar;

public abstract class ActivityVipTodayReconciliationBinding extends ViewDataBinding {
  @NonNull
  public final TextView docCountTv;

  @NonNull
  public final TextView moneyTv;

  @NonNull
  public final SwipeRefreshLayout pullToRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView shareBtn;

  @NonNull
  public final ByToolbar titleBar;

  /**
   * The parameter order fixes the field wiring, so callers must pass the views in this order.
   */
  protected ActivityVipTodayReconciliationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView docCountTv, TextView moneyTv,
      SwipeRefreshLayout pullToRefreshLayout, RecyclerView recyclerView, TextView shareBtn,
      ByToolbar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.docCountTv = docCountTv;
    this.moneyTv = moneyTv;
    this.pullToRefreshLayout = pullToRefreshLayout;
    this.recyclerView = recyclerView;
    this.shareBtn = shareBtn;
    this.titleBar = titleBar;
  }
}
