/*
 * Holds final references to ten views of one layout: a CustomHintEditText with an ImageView, a
 * plain View named line, two RecyclerViews, a pull-to-refresh container, two RelativeLayouts, a
 * balance text view and the toolbar. The concrete subclass finds each view in the inflated tree
 * and passes it to the constructor. The constructor hands the root to the base class before it
 * fills the fields.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.albefen.lcyg.czb.core.ui.ByToolbar;
import com.albefen.lcyg.czb.core.ui.CustomHintEditText;

public abstract class ActivityVipSupplierSelectedBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final CustomHintEditText findEt;

  @NonNull
  public final ImageView findImg;

  /**
   * Typed as a plain View, so any widget placed at that id passes the cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final SwipeRefreshLayout pullToRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final RecyclerView searchKeyRecyclerView;

  @NonNull
  public final ByToolbar toolbar;

  @NonNull
  public final TextView totalBalanceTv;

  /**
   * The two RelativeLayout parameters and the two RecyclerView parameters each share a type, so
   * the compiler cannot catch a swapped pair in a subclass.
   */
  protected ActivityVipSupplierSelectedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout bottomLayout, CustomHintEditText findEt, ImageView findImg,
      View line, SwipeRefreshLayout pullToRefreshLayout, RecyclerView recyclerView,
      RelativeLayout relativeLayout, RecyclerView searchKeyRecyclerView, ByToolbar toolbar,
      TextView totalBalanceTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.findEt = findEt;
    this.findImg = findImg;
    this.line = line;
    this.pullToRefreshLayout = pullToRefreshLayout;
    this.recyclerView = recyclerView;
    this.relativeLayout = relativeLayout;
    this.searchKeyRecyclerView = searchKeyRecyclerView;
    this.toolbar = toolbar;
    this.totalBalanceTv = totalBalanceTv;
  }
}
