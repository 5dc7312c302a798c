package com.albefen.lcyg.czb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DialogSaleSzSelectedBinding extends ViewDataBinding {
  @NonNull
  public final View closeBtn;

  @NonNull
  public final RecyclerView recyclerView;

  protected DialogSaleSzSelectedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View closeBtn, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBtn = closeBtn;
    this.recyclerView = recyclerView;
  }
}
