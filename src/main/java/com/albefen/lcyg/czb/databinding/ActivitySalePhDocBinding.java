package com.albefen.lcyg.czb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.albefen.lcyg.czb.core.ui.ByToolbar;

public abstract class ActivitySalePhDocBinding extends ViewDataBinding {
  @NonNull
  public final CommonBottomStatLayoutBinding bottomStatLayout;

  @NonNull
  public final View timeEndTv;

  @NonNull
  public final View timeStartTv;

  @NonNull
  public final ByToolbar toolbar;

  protected ActivitySalePhDocBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonBottomStatLayoutBinding bottomStatLayout, View timeEndTv, View timeStartTv,
      ByToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomStatLayout = bottomStatLayout;
    this.timeEndTv = timeEndTv;
    this.timeStartTv = timeStartTv;
    this.toolbar = toolbar;
  }
}
