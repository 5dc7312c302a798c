package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityShipperSelectedBinding extends ViewDataBinding {
  @NonNull
  public final TextView totalCountTv;

  @NonNull
  public final TextView totalRecordCountTv;

  protected ActivityShipperSelectedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView totalCountTv, TextView totalRecordCountTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.totalCountTv = totalCountTv;
    this.totalRecordCountTv = totalRecordCountTv;
  }
}
