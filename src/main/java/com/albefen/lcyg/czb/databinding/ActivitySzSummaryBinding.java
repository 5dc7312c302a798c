/*
 * Exposes one layout's views as public final fields: a toolbar, a SwipeRefreshLayout, a
 * RecyclerView, two time text views, a count text view and the binding of an included
 * search-and-filter layout. A subclass maps the views and passes them to the protected
 * constructor, which stores each in its field.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.albefen.lcyg.czb.core.ui.ByToolbar;

public abstract class ActivitySzSummaryBinding extends ViewDataBinding {
  @NonNull
  public final SwipeRefreshLayout pullToRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A nested binding rather than a view; the included layout's views are read through its own
   * fields.
   */
  @NonNull
  public final CommonSearchWithFilterLayoutBinding searchLayoutBinding;

  @NonNull
  public final TextView timeEndTv;

  @NonNull
  public final TextView timeStartTv;

  @NonNull
  public final ByToolbar toolbar;

  @NonNull
  public final TextView totalCountTextView;

  /**
   * Passes root and local field count to ViewDataBinding, then stores each argument in the field
   * of the same name.
   */
  protected ActivitySzSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwipeRefreshLayout pullToRefreshLayout, RecyclerView recyclerView,
      CommonSearchWithFilterLayoutBinding searchLayoutBinding, TextView timeEndTv,
      TextView timeStartTv, ByToolbar toolbar, TextView totalCountTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pullToRefreshLayout = pullToRefreshLayout;
    this.recyclerView = recyclerView;
    this.searchLayoutBinding = searchLayoutBinding;
    this.timeEndTv = timeEndTv;
    this.timeStartTv = timeStartTv;
    this.toolbar = toolbar;
    this.totalCountTextView = totalCountTextView;
  }
}
