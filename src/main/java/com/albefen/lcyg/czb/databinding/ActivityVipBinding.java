/*
 * Holds typed references to a list screen's views: a toolbar, a search input and icon, a sort
 * control, a balance text, a refresh wrapper around the main list, and a second list for search
 * keys. A subclass finds these views in the layout and hands them to the protected constructor,
 * which stores each one once in a final field.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.albefen.lcyg.czb.core.ui.ByToolbar;
import com.albefen.lcyg.czb.core.ui.SortUpDownView;

public abstract class ActivityVipBinding extends ViewDataBinding {
  @NonNull
  public final EditText findEt;

  @NonNull
  public final ImageView findImg;

  @NonNull
  public final SwipeRefreshLayout pullToRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This is a separate list from recyclerView. Both are plain RecyclerView, so passing them in the
   * wrong order would compile without error.
   */
  @NonNull
  public final RecyclerView searchKeyRecyclerView;

  @NonNull
  public final SortUpDownView sortTv;

  @NonNull
  public final ByToolbar toolbar;

  @NonNull
  public final TextView totalBalanceTv;

  protected ActivityVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText findEt, ImageView findImg, SwipeRefreshLayout pullToRefreshLayout,
      RecyclerView recyclerView, RecyclerView searchKeyRecyclerView, SortUpDownView sortTv,
      ByToolbar toolbar, TextView totalBalanceTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.findEt = findEt;
    this.findImg = findImg;
    this.pullToRefreshLayout = pullToRefreshLayout;
    this.recyclerView = recyclerView;
    this.searchKeyRecyclerView = searchKeyRecyclerView;
    this.sortTv = sortTv;
    this.toolbar = toolbar;
    this.totalBalanceTv = totalBalanceTv;
  }
}
