/*
 * Holds the views of the network sale-document screen, including two nested bindings for included
 * layouts: a bottom statistics bar and a search bar with a filter. The subclass passes the plain
 * views and those nested bindings to the protected constructor, which stores them once. Callers
 * reach views inside the includes through the nested binding fields.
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

public abstract class ActivitySaleDocNetBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView bottomLeftTv;

  @NonNull
  public final CommonBottomStatLayoutBinding commonBottomStatLayout;

  @NonNull
  public final CommonSearchWithFilterLayoutBinding commonSearchWithFilterLayout;

  @NonNull
  public final TextView docTypeTv1;

  @NonNull
  public final SwipeRefreshLayout pullToRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView timeEndTv;

  @NonNull
  public final TextView timeStartTv;

  @NonNull
  public final ByToolbar toolbar;

  /**
   * The two nested bindings sit in the middle of the parameter list, so subclasses must keep this
   * order when passing them. _localFieldCount is 2 in the subclass, one slot for each include.
   */
  protected ActivitySaleDocNetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomLayout, TextView bottomLeftTv,
      CommonBottomStatLayoutBinding commonBottomStatLayout,
      CommonSearchWithFilterLayoutBinding commonSearchWithFilterLayout, TextView docTypeTv1,
      SwipeRefreshLayout pullToRefreshLayout, RecyclerView recyclerView, TextView timeEndTv,
      TextView timeStartTv, ByToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.bottomLeftTv = bottomLeftTv;
    this.commonBottomStatLayout = commonBottomStatLayout;
    this.commonSearchWithFilterLayout = commonSearchWithFilterLayout;
    this.docTypeTv1 = docTypeTv1;
    this.pullToRefreshLayout = pullToRefreshLayout;
    this.recyclerView = recyclerView;
    this.timeEndTv = timeEndTv;
    this.timeStartTv = timeStartTv;
    this.toolbar = toolbar;
  }
}
