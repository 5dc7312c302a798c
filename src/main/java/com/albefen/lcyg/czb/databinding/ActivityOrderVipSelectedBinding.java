/*
 * Exposes the six views of the VIP-selection order screen as public final fields, so callers reach
 * them without lookups. A concrete subclass finds the views and passes them to the protected
 * constructor, which stores each one once.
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

public abstract class ActivityOrderVipSelectedBinding extends ViewDataBinding {
  @NonNull
  public final EditText findEditText;

  @NonNull
  public final EditText findEt;

  @NonNull
  public final ImageView findImg;

  @NonNull
  public final SwipeRefreshLayout pullToRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView totalCountTextView;

  /**
   * Subclasses must pass the views in this parameter order. _localFieldCount tells the base
   * binding how many observable slots to keep, and ActivityOrderVipSelectedBindingImpl passes
   * zero.
   */
  protected ActivityOrderVipSelectedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText findEditText, EditText findEt, ImageView findImg,
      SwipeRefreshLayout pullToRefreshLayout, RecyclerView recyclerView,
      TextView totalCountTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.findEditText = findEditText;
    this.findEt = findEt;
    this.findImg = findImg;
    this.pullToRefreshLayout = pullToRefreshLayout;
    this.recyclerView = recyclerView;
    this.totalCountTextView = totalCountTextView;
  }
}
