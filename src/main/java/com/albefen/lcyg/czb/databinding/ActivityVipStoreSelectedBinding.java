/*
 * Holds final references to five views of a list layout: a bottom RelativeLayout, a record-count
 * text view, a pull-to-refresh container, a RecyclerView and the toolbar. The concrete subclass
 * finds them in the inflated tree and passes them in. The constructor stores each one after
 * handing the root to the base class.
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

public abstract class ActivityVipStoreSelectedBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final SwipeRefreshLayout pullToRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ByToolbar toolbar;

  @NonNull
  public final TextView totalRecordCountTv;

  /**
   * Argument order is alphabetical by field name, not by slot number; bottomLayout comes first but
   * reads slot 4.
   */
  protected ActivityVipStoreSelectedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout bottomLayout, SwipeRefreshLayout pullToRefreshLayout,
      RecyclerView recyclerView, ByToolbar toolbar, TextView totalRecordCountTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.pullToRefreshLayout = pullToRefreshLayout;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.totalRecordCountTv = totalRecordCountTv;
  }
}
