/*
 * Holds public final references to the views of the Shls screen: a toolbar, a print control, a
 * time range, a stat icon, a total header, and a pull-to-refresh container with its RecyclerView.
 * It also holds a nested search-and-filter binding. The constructor stores each reference after
 * the ViewDataBinding setup.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.albefen.lcyg.czb.core.ui.ByToolbar;

public abstract class ActivityVipShlsBinding extends ViewDataBinding {
  @NonNull
  public final TextView printBtn;

  @NonNull
  public final SwipeRefreshLayout pullToRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Unlike the other fields, this is a CommonSearchWithFilterLayoutBinding for an included layout
   * rather than a View; its own views are reached through it.
   */
  @NonNull
  public final CommonSearchWithFilterLayoutBinding searchFilterLayout;

  @NonNull
  public final ImageView statIv;

  @NonNull
  public final TextView timeEndTv;

  @NonNull
  public final TextView timeStartTv;

  @NonNull
  public final ByToolbar toolbar;

  @NonNull
  public final TextView totalHeaderTv;

  /**
   * _localFieldCount goes straight to ViewDataBinding, and every argument is stored unchanged in
   * the field of the same name.
   */
  protected ActivityVipShlsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView printBtn, SwipeRefreshLayout pullToRefreshLayout, RecyclerView recyclerView,
      CommonSearchWithFilterLayoutBinding searchFilterLayout, ImageView statIv, TextView timeEndTv,
      TextView timeStartTv, ByToolbar toolbar, TextView totalHeaderTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.printBtn = printBtn;
    this.pullToRefreshLayout = pullToRefreshLayout;
    this.recyclerView = recyclerView;
    this.searchFilterLayout = searchFilterLayout;
    this.statIv = statIv;
    this.timeEndTv = timeEndTv;
    this.timeStartTv = timeStartTv;
    this.toolbar = toolbar;
    this.totalHeaderTv = totalHeaderTv;
  }
}
