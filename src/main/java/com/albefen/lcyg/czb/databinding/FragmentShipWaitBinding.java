package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentShipWaitBinding extends ViewDataBinding {
  @NonNull
  public final View oprTv;

  @NonNull
  public final View printTv;

  @NonNull
  public final ImageView shipFindImg;

  @NonNull
  public final TextView timeEndTv;

  @NonNull
  public final TextView timeStartTv;

  @NonNull
  public final TextView totalCountTv;

  protected FragmentShipWaitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View oprTv, View printTv, ImageView shipFindImg, TextView timeEndTv, TextView timeStartTv,
      TextView totalCountTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.oprTv = oprTv;
    this.printTv = printTv;
    this.shipFindImg = shipFindImg;
    this.timeEndTv = timeEndTv;
    this.timeStartTv = timeStartTv;
    this.totalCountTv = totalCountTv;
  }
}
