package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.albefen.lcyg.czb.core.ui.ByToolbar;

public abstract class ActivitySaleDocNetBinding extends ViewDataBinding {
  @NonNull
  public final View bottomLayout;

  @NonNull
  public final TextView bottomLeftTv;

  @NonNull
  public final CommonBottomStatLayoutBinding commonBottomStatLayout;

  @NonNull
  public final CommonSearchWithFilterLayoutBinding commonSearchWithFilterLayout;

  @NonNull
  public final View docTypeTv1;

  @NonNull
  public final View timeEndTv;

  @NonNull
  public final View timeStartTv;

  @NonNull
  public final ByToolbar toolbar;

  protected ActivitySaleDocNetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomLayout, TextView bottomLeftTv,
      CommonBottomStatLayoutBinding commonBottomStatLayout,
      CommonSearchWithFilterLayoutBinding commonSearchWithFilterLayout, View docTypeTv1,
      View timeEndTv, View timeStartTv, ByToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.bottomLeftTv = bottomLeftTv;
    this.commonBottomStatLayout = commonBottomStatLayout;
    this.commonSearchWithFilterLayout = commonSearchWithFilterLayout;
    this.docTypeTv1 = docTypeTv1;
    this.timeEndTv = timeEndTv;
    this.timeStartTv = timeStartTv;
    this.toolbar = toolbar;
  }
}
