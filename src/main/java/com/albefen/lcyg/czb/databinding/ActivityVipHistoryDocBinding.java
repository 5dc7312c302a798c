package com.albefen.lcyg.czb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityVipHistoryDocBinding extends ViewDataBinding {
  @NonNull
  public final View bottomLayout;

  @NonNull
  public final CommonBottomStatLayoutBinding bottomStatLayout;

  @NonNull
  public final View timeEndTv;

  @NonNull
  public final View timeStartTv;

  protected ActivityVipHistoryDocBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomLayout, CommonBottomStatLayoutBinding bottomStatLayout, View timeEndTv,
      View timeStartTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.bottomStatLayout = bottomStatLayout;
    this.timeEndTv = timeEndTv;
    this.timeStartTv = timeStartTv;
  }
}
