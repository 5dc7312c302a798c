/*
 * Exposes the views of a screen with a pull-to-refresh list, two time text views, a bottom
 * LinearLayout and a toolbar. It also holds two nested bindings for included layouts. Every
 * reference is final and non-null, set once by the subclass through the protected constructor. The
 * nested bindings are binding objects, not views, so their own views are reached through their
 * fields.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.albefen.lcyg.czb.core.ui.ByToolbar;

public abstract class ActivityBasketDocNetBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * This is the binding of an included layout, not a view. The subclass keeps its invalidation,
   * lifecycle owner and execution in step with this binding.
   */
  @NonNull
  public final CommonBottomStatLayoutBinding bottomStatLayout;

  @NonNull
  public final SwipeRefreshLayout pullToRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CommonSearchWithFilterLayoutBinding searchWithFilterLayout;

  @NonNull
  public final TextView timeEndTv;

  @NonNull
  public final TextView timeStartTv;

  @NonNull
  public final ByToolbar toolbar;

  /**
   * After the three ViewDataBinding values, arguments follow field order and are stored without
   * checks.
   */
  protected ActivityBasketDocNetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomLayout, CommonBottomStatLayoutBinding bottomStatLayout,
      SwipeRefreshLayout pullToRefreshLayout, RecyclerView recyclerView,
      CommonSearchWithFilterLayoutBinding searchWithFilterLayout, TextView timeEndTv,
      TextView timeStartTv, ByToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.bottomStatLayout = bottomStatLayout;
    this.pullToRefreshLayout = pullToRefreshLayout;
    this.recyclerView = recyclerView;
    this.searchWithFilterLayout = searchWithFilterLayout;
    this.timeEndTv = timeEndTv;
    this.timeStartTv = timeStartTv;
    this.toolbar = toolbar;
  }
}
