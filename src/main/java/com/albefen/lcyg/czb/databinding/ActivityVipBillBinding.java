/*
 * Holds typed references to a list screen's views: a title bar, two text inputs, a search icon, a
 * count text, a share text, and a pull-to-refresh wrapper around a list. A subclass finds them in
 * the layout and passes them to the protected constructor, which stores each one once in a final
 * field.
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

public abstract class ActivityVipBillBinding extends ViewDataBinding {
  @NonNull
  public final TextView countTv;

  @NonNull
  public final EditText findEt;

  @NonNull
  public final ImageView findImg;

  @NonNull
  public final SwipeRefreshLayout pullToRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final TextView shareTv;

  @NonNull
  public final ByToolbar titleBar;

  /**
   * Takes views in field order. The subclass reads them from its slot array in a different order,
   * so each position must be matched by hand.
   */
  protected ActivityVipBillBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView countTv, EditText findEt, ImageView findImg, SwipeRefreshLayout pullToRefreshLayout,
      RecyclerView recyclerView, EditText searchEt, TextView shareTv, ByToolbar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countTv = countTv;
    this.findEt = findEt;
    this.findImg = findImg;
    this.pullToRefreshLayout = pullToRefreshLayout;
    this.recyclerView = recyclerView;
    this.searchEt = searchEt;
    this.shareTv = shareTv;
    this.titleBar = titleBar;
  }
}
