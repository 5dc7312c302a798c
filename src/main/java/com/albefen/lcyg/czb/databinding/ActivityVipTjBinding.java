package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityVipTjBinding extends ViewDataBinding {
  @NonNull
  public final TextView timeEndTv;

  @NonNull
  public final TextView timeStartTv;

  @NonNull
  public final TextView vipCountTv;

  @NonNull
  public final View yearSearchBtn;

  @NonNull
  public final TextView yearTv;

  protected ActivityVipTjBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView timeEndTv, TextView timeStartTv, TextView vipCountTv, View yearSearchBtn,
      TextView yearTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.timeEndTv = timeEndTv;
    this.timeStartTv = timeStartTv;
    this.vipCountTv = vipCountTv;
    this.yearSearchBtn = yearSearchBtn;
    this.yearTv = yearTv;
  }
}
