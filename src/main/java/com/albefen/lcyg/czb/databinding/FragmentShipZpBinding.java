package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentShipZpBinding extends ViewDataBinding {
  @NonNull
  public final View addressSelectTv;

  @NonNull
  public final ImageView shipFindImg;

  @NonNull
  public final View shipTv;

  @NonNull
  public final View shipYsTv;

  @NonNull
  public final TextView timeEndTv;

  @NonNull
  public final TextView timeStartTv;

  @NonNull
  public final TextView totalCountTv;

  protected FragmentShipZpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View addressSelectTv, ImageView shipFindImg, View shipTv, View shipYsTv, TextView timeEndTv,
      TextView timeStartTv, TextView totalCountTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressSelectTv = addressSelectTv;
    this.shipFindImg = shipFindImg;
    this.shipTv = shipTv;
    this.shipYsTv = shipYsTv;
    this.timeEndTv = timeEndTv;
    this.timeStartTv = timeStartTv;
    this.totalCountTv = totalCountTv;
  }
}
