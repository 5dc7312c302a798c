/*
 * Holds typed references to the views of a screen with an app bar, a back button, two checkboxes,
 * a pull-to-refresh area and two lists, so screen code reaches each view without a lookup by id.
 * ActivityWmProductBindingImpl finds the views once and passes them to the constructor, which
 * stores each in a public final field that never changes afterwards. There are no binding
 * variables or expressions, so every value these views show is set by other code.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

public abstract class ActivityWmProductBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView backBtn;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final LinearLayout coordinatorLayout;

  @NonNull
  public final TextView enableTv;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView productWmPriceTv;

  @NonNull
  public final SwipeRefreshLayout pullToRefreshLayout;

  /**
   * Holds the view with id product_type_recycler_view, taken from slot 6 of the Impl table, not
   * the view with id recycler_view.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView secondImageView;

  @NonNull
  public final ImageView secondNumImageView;

  /**
   * Holds the view with id recycler_view, from slot 9.
   */
  @NonNull
  public final RecyclerView secondRecyclerView;

  @NonNull
  public final TextView settingTv;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final ImageView titleImageView;

  @NonNull
  public final CheckBox titleSwitchBtn;

  @NonNull
  public final TextView titleTextTv;

  @NonNull
  public final LinearLayout visibleLayout;

  /**
   * Stores each argument without checks, so argument order matters: if a caller swaps two views of
   * the same type, each lands silently in the other's field.
   */
  protected ActivityWmProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, TextView backBtn, CheckBox checkBox,
      LinearLayout coordinatorLayout, TextView enableTv, ImageView imageView,
      TextView productWmPriceTv, SwipeRefreshLayout pullToRefreshLayout, RecyclerView recyclerView,
      ImageView secondImageView, ImageView secondNumImageView, RecyclerView secondRecyclerView,
      TextView settingTv, TextView thirdTextView, ImageView titleImageView, CheckBox titleSwitchBtn,
      TextView titleTextTv, LinearLayout visibleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.backBtn = backBtn;
    this.checkBox = checkBox;
    this.coordinatorLayout = coordinatorLayout;
    this.enableTv = enableTv;
    this.imageView = imageView;
    this.productWmPriceTv = productWmPriceTv;
    this.pullToRefreshLayout = pullToRefreshLayout;
    this.recyclerView = recyclerView;
    this.secondImageView = secondImageView;
    this.secondNumImageView = secondNumImageView;
    this.secondRecyclerView = secondRecyclerView;
    this.settingTv = settingTv;
    this.thirdTextView = thirdTextView;
    this.titleImageView = titleImageView;
    this.titleSwitchBtn = titleSwitchBtn;
    this.titleTextTv = titleTextTv;
    this.visibleLayout = visibleLayout;
  }
}
