package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentShipCompleteBinding extends ViewDataBinding {
  @NonNull
  public final TextView endTimeTv;

  @NonNull
  public final View oprTv;

  @NonNull
  public final View picIv1;

  @NonNull
  public final View picIv2;

  @NonNull
  public final View picIv3;

  @NonNull
  public final ImageView shipFindImg;

  @NonNull
  public final TextView startTimeTv;

  @NonNull
  public final View timeEndTv;

  @NonNull
  public final View timeStartTv;

  @NonNull
  public final TextView totalCountTv;

  protected FragmentShipCompleteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView endTimeTv, View oprTv, View picIv1, View picIv2, View picIv3, ImageView shipFindImg,
      TextView startTimeTv, View timeEndTv, View timeStartTv, TextView totalCountTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.endTimeTv = endTimeTv;
    this.oprTv = oprTv;
    this.picIv1 = picIv1;
    this.picIv2 = picIv2;
    this.picIv3 = picIv3;
    this.shipFindImg = shipFindImg;
    this.startTimeTv = startTimeTv;
    this.timeEndTv = timeEndTv;
    this.timeStartTv = timeStartTv;
    this.totalCountTv = totalCountTv;
  }
}
