/*
 * Holds final references to the views of a layout made of a toolbar, two RecyclerViews, drag views
 * on each side, four ImageViews, several TextViews and a bottom area with a submit control. A
 * subclass resolves each view and passes all seventeen through the constructor, which only stores
 * them. The parameters run in alphabetical name order, so callers must match them by name, not by
 * their position in the layout.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.albefen.lcyg.czb.core.ui.ByToolbar;

public abstract class ActivitySalePhKdReviseBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout appBarLayout;

  @NonNull
  public final ImageView basketDelIv;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout coordinatorLayout;

  /**
   * Declared only as View, so callers that need a specific widget must cast. The same holds for
   * dragRightView, layout and layout1.
   */
  @NonNull
  public final View dragLeftView;

  @NonNull
  public final View dragRightView;

  @NonNull
  public final ImageView extraDelIv;

  @NonNull
  public final View layout;

  @NonNull
  public final View layout1;

  @NonNull
  public final ImageView productDelIv;

  @NonNull
  public final ImageView productImgIv;

  @NonNull
  public final RecyclerView productRecyclerView;

  @NonNull
  public final RecyclerView productTypeRecyclerView;

  @NonNull
  public final TextView selectTv;

  @NonNull
  public final TextView submitBtn;

  /**
   * Stored as the project's ByToolbar type, so its methods are reachable without casting.
   */
  @NonNull
  public final ByToolbar toolbar;

  @NonNull
  public final TextView totalProductCountTv;

  protected ActivitySalePhKdReviseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout appBarLayout, ImageView basketDelIv,
      LinearLayout bottomLayout, LinearLayout coordinatorLayout, View dragLeftView,
      View dragRightView, ImageView extraDelIv, View layout, View layout1, ImageView productDelIv,
      ImageView productImgIv, RecyclerView productRecyclerView,
      RecyclerView productTypeRecyclerView, TextView selectTv, TextView submitBtn,
      ByToolbar toolbar, TextView totalProductCountTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.basketDelIv = basketDelIv;
    this.bottomLayout = bottomLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.dragLeftView = dragLeftView;
    this.dragRightView = dragRightView;
    this.extraDelIv = extraDelIv;
    this.layout = layout;
    this.layout1 = layout1;
    this.productDelIv = productDelIv;
    this.productImgIv = productImgIv;
    this.productRecyclerView = productRecyclerView;
    this.productTypeRecyclerView = productTypeRecyclerView;
    this.selectTv = selectTv;
    this.submitBtn = submitBtn;
    this.toolbar = toolbar;
    this.totalProductCountTv = totalProductCountTv;
  }
}
