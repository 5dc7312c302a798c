/*
 * Holds final references to the twelve views of one screen layout so callers can reach them
 * without repeated lookups. A subclass finds the views and passes them to the constructor, which
 * stores each one in the field of the same name. No bound variables are declared, so callers set
 * text, images and adapters on these views directly.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class FragmentShipCompleteBinding extends ViewDataBinding {
  @NonNull
  public final TextView endTimeTv;

  @NonNull
  public final TextView oprTv;

  @NonNull
  public final ImageView picIv1;

  @NonNull
  public final ImageView picIv2;

  @NonNull
  public final ImageView picIv3;

  @NonNull
  public final SwipeRefreshLayout pullToRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView shipFindImg;

  @NonNull
  public final TextView startTimeTv;

  @NonNull
  public final TextView timeEndTv;

  @NonNull
  public final TextView timeStartTv;

  @NonNull
  public final TextView totalCountTv;

  /**
   * Parameters are in alphabetical field order, not layout order. The base constructor runs first
   * with the binding component, the root view and the count of watched local fields.
   */
  protected FragmentShipCompleteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView endTimeTv, TextView oprTv, ImageView picIv1, ImageView picIv2, ImageView picIv3,
      SwipeRefreshLayout pullToRefreshLayout, RecyclerView recyclerView, ImageView shipFindImg,
      TextView startTimeTv, TextView timeEndTv, TextView timeStartTv, TextView totalCountTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.endTimeTv = endTimeTv;
    this.oprTv = oprTv;
    this.picIv1 = picIv1;
    this.picIv2 = picIv2;
    this.picIv3 = picIv3;
    this.pullToRefreshLayout = pullToRefreshLayout;
    this.recyclerView = recyclerView;
    this.shipFindImg = shipFindImg;
    this.startTimeTv = startTimeTv;
    this.timeEndTv = timeEndTv;
    this.timeStartTv = timeStartTv;
    this.totalCountTv = totalCountTv;
  }
}
