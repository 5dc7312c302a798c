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
  public final View backBtn;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final LinearLayout coordinatorLayout;

  @NonNull
  public final View enableTv;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final View productWmPriceTv;

  @NonNull
  public final SwipeRefreshLayout pullToRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView secondImageView;

  @NonNull
  public final ImageView secondNumImageView;

  @NonNull
  public final RecyclerView secondRecyclerView;

  @NonNull
  public final View settingTv;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final View titleImageView;

  @NonNull
  public final View titleSwitchBtn;

  @NonNull
  public final View titleTextTv;

  @NonNull
  public final View visibleLayout;

  protected ActivityWmProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, View backBtn, CheckBox checkBox, LinearLayout coordinatorLayout,
      View enableTv, ImageView imageView, View productWmPriceTv,
      SwipeRefreshLayout pullToRefreshLayout, RecyclerView recyclerView, ImageView secondImageView,
      ImageView secondNumImageView, RecyclerView secondRecyclerView, View settingTv,
      TextView thirdTextView, View titleImageView, View titleSwitchBtn, View titleTextTv,
      View visibleLayout) {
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
