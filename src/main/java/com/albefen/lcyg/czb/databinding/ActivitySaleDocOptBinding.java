package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySaleDocOptBinding extends ViewDataBinding {
  @NonNull
  public final CommonSearchWithFilterLayoutBinding commonSearchWithFilterLayout;

  @NonNull
  public final View timeEndTv;

  @NonNull
  public final View timeStartTv;

  @NonNull
  public final TextView totalRecordCountTv;

  protected ActivitySaleDocOptBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonSearchWithFilterLayoutBinding commonSearchWithFilterLayout, View timeEndTv,
      View timeStartTv, TextView totalRecordCountTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonSearchWithFilterLayout = commonSearchWithFilterLayout;
    this.timeEndTv = timeEndTv;
    this.timeStartTv = timeStartTv;
    this.totalRecordCountTv = totalRecordCountTv;
  }
}
