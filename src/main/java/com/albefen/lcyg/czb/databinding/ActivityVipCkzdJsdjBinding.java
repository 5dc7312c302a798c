/*
 * Holds typed references to four views of a list screen: a refresh wrapper, the list, a count text
 * and one more text. Each is passed once to the protected constructor and kept in a final field.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class ActivityVipCkzdJsdjBinding extends ViewDataBinding {
  @NonNull
  public final TextView antiTv;

  @NonNull
  public final SwipeRefreshLayout pullToRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView totalCountTv;

  /**
   * Both TextView arguments share a type, so their order must match what the subclass passes.
   */
  protected ActivityVipCkzdJsdjBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView antiTv, SwipeRefreshLayout pullToRefreshLayout, RecyclerView recyclerView,
      TextView totalCountTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.antiTv = antiTv;
    this.pullToRefreshLayout = pullToRefreshLayout;
    this.recyclerView = recyclerView;
    this.totalCountTv = totalCountTv;
  }
}
