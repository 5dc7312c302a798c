package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySalePhKdDocBinding extends ViewDataBinding {
  @NonNull
  public final CommonBottomStatLayoutBinding bottomStatLayout;

  @NonNull
  public final TextView phTv;

  @NonNull
  public final View titleBackBtn;

  @NonNull
  public final View titleEndTv;

  @NonNull
  public final View titleVisibleTv;

  @NonNull
  public final TextView visibleTv;

  protected ActivitySalePhKdDocBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonBottomStatLayoutBinding bottomStatLayout, TextView phTv, View titleBackBtn,
      View titleEndTv, View titleVisibleTv, TextView visibleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomStatLayout = bottomStatLayout;
    this.phTv = phTv;
    this.titleBackBtn = titleBackBtn;
    this.titleEndTv = titleEndTv;
    this.titleVisibleTv = titleVisibleTv;
    this.visibleTv = visibleTv;
  }
}
