package com.albefen.lcyg.czb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityDgYjBinding extends ViewDataBinding {
  @NonNull
  public final CommonBottomStatLayoutBinding bottomStatLayout;

  @NonNull
  public final CommonSearchWithFilterLayoutBinding searchWithFilterLayout;

  @NonNull
  public final View timeEndTv;

  @NonNull
  public final View timeStartTv;

  protected ActivityDgYjBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonBottomStatLayoutBinding bottomStatLayout,
      CommonSearchWithFilterLayoutBinding searchWithFilterLayout, View timeEndTv,
      View timeStartTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomStatLayout = bottomStatLayout;
    this.searchWithFilterLayout = searchWithFilterLayout;
    this.timeEndTv = timeEndTv;
    this.timeStartTv = timeStartTv;
  }
}
