package com.albefen.lcyg.czb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DialogWechatBindListBinding extends ViewDataBinding {
  @NonNull
  public final View closeBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View titleTv;

  protected DialogWechatBindListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View closeBtn, RecyclerView recyclerView, View titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBtn = closeBtn;
    this.recyclerView = recyclerView;
    this.titleTv = titleTv;
  }
}
