/*
 * Holds final references to nine views of one layout, taken from a subclass and stored unchanged.
 * No variables are declared, so callers fill the views themselves.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class FragmentShipZpBinding extends ViewDataBinding {
  @NonNull
  public final TextView addressSelectTv;

  @NonNull
  public final SwipeRefreshLayout pullToRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView shipFindImg;

  @NonNull
  public final TextView shipTv;

  @NonNull
  public final TextView shipYsTv;

  @NonNull
  public final TextView timeEndTv;

  @NonNull
  public final TextView timeStartTv;

  @NonNull
  public final TextView totalCountTv;

  /**
   * A subclass must pass views in this parameter order, which is alphabetical by field name. The
   * first three arguments set up the base binding before any field is assigned.
   */
  protected FragmentShipZpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addressSelectTv, SwipeRefreshLayout pullToRefreshLayout, RecyclerView recyclerView,
      ImageView shipFindImg, TextView shipTv, TextView shipYsTv, TextView timeEndTv,
      TextView timeStartTv, TextView totalCountTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressSelectTv = addressSelectTv;
    this.pullToRefreshLayout = pullToRefreshLayout;
    this.recyclerView = recyclerView;
    this.shipFindImg = shipFindImg;
    this.shipTv = shipTv;
    this.shipYsTv = shipYsTv;
    this.timeEndTv = timeEndTv;
    this.timeStartTv = timeStartTv;
    this.totalCountTv = totalCountTv;
  }
}
