package com.albefen.lcyg.czb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogVipOprBinding extends ViewDataBinding {
  @NonNull
  public final View allZdBtn;

  @NonNull
  public final View jsBtn;

  @NonNull
  public final View jsMxBtn;

  @NonNull
  public final View moreBtn;

  @NonNull
  public final View sqzdBtn;

  protected DialogVipOprBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View allZdBtn, View jsBtn, View jsMxBtn, View moreBtn, View sqzdBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allZdBtn = allZdBtn;
    this.jsBtn = jsBtn;
    this.jsMxBtn = jsMxBtn;
    this.moreBtn = moreBtn;
    this.sqzdBtn = sqzdBtn;
  }
}
