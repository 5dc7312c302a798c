/*
 * Gives callers fourteen views of a layout: an AppBarLayout, two LinearLayouts, three plain Views,
 * three RecyclerViews, two SwipeRefreshLayouts, two TextViews and an ImageView. Each field is
 * final and set once from the constructor argument of the same name, in field-name order. Three
 * fields are typed only as View, so a caller that needs a more specific widget must cast it. The
 * Impl subclass decides which inflated view fills each field, so two fields may refer to the same
 * object.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

public abstract class ActivityInventoryBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Typed as View, so only View methods are available without a cast.
   */
  @NonNull
  public final View leftArrow;

  @NonNull
  public final RecyclerView productRecyclerView;

  @NonNull
  public final SwipeRefreshLayout pullToRefreshLayout;

  @NonNull
  public final TextView recordCountText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View rightArrow;

  @NonNull
  public final TextView statDetailText;

  @NonNull
  public final View statToggle;

  /**
   * Of the toggle-related fields, this is the only one typed as an ImageView.
   */
  @NonNull
  public final ImageView statToggleIcon;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RecyclerView typeRecyclerView;

  /**
   * The base class receives the binding component, root and local field count first. The views are
   * then stored in parameter order, which matches the order in which the fields are declared.
   */
  protected ActivityInventoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, LinearLayout bottomLayout, LinearLayout contentLayout,
      View leftArrow, RecyclerView productRecyclerView, SwipeRefreshLayout pullToRefreshLayout,
      TextView recordCountText, RecyclerView recyclerView, View rightArrow, TextView statDetailText,
      View statToggle, ImageView statToggleIcon, SwipeRefreshLayout swipeRefreshLayout,
      RecyclerView typeRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.bottomLayout = bottomLayout;
    this.contentLayout = contentLayout;
    this.leftArrow = leftArrow;
    this.productRecyclerView = productRecyclerView;
    this.pullToRefreshLayout = pullToRefreshLayout;
    this.recordCountText = recordCountText;
    this.recyclerView = recyclerView;
    this.rightArrow = rightArrow;
    this.statDetailText = statDetailText;
    this.statToggle = statToggle;
    this.statToggleIcon = statToggleIcon;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.typeRecyclerView = typeRecyclerView;
  }
}
