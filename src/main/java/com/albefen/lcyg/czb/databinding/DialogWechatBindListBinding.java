/*
 * Exposes a close text view, a title text view, a SwipeRefreshLayout and a RecyclerView for a
 * refreshable list. The subclass fills them once from mapped slots, and callers attach the
 * adapter, the refresh listener and the close handler. All four fields are final and non-null.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class DialogWechatBindListBinding extends ViewDataBinding {
  @NonNull
  public final TextView closeBtn;

  @NonNull
  public final SwipeRefreshLayout pullToRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleTv;

  /**
   * The parameters are alphabetical, so the subclass maps closeBtn to slot 2, pullToRefreshLayout
   * to slot 3, recyclerView to slot 1 and titleTv to slot 4.
   */
  protected DialogWechatBindListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView closeBtn, SwipeRefreshLayout pullToRefreshLayout, RecyclerView recyclerView,
      TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBtn = closeBtn;
    this.pullToRefreshLayout = pullToRefreshLayout;
    this.recyclerView = recyclerView;
    this.titleTv = titleTv;
  }
}
