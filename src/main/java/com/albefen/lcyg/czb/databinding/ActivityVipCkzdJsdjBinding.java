package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityVipCkzdJsdjBinding extends ViewDataBinding {
  @NonNull
  public final View antiTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView totalCountTv;

  protected ActivityVipCkzdJsdjBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View antiTv, RecyclerView recyclerView, TextView totalCountTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.antiTv = antiTv;
    this.recyclerView = recyclerView;
    this.totalCountTv = totalCountTv;
  }
}
