package com.albefen.lcyg.czb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemVipShlsBinding extends ViewDataBinding {
  @NonNull
  public final View addMoneyTv;

  @NonNull
  public final View dateTv;

  @NonNull
  public final View difMoneyTv;

  @NonNull
  public final View docTypeTv;

  @NonNull
  public final View positionTv;

  @NonNull
  public final View subMoneyTv;

  protected ItemVipShlsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View addMoneyTv, View dateTv, View difMoneyTv, View docTypeTv, View positionTv,
      View subMoneyTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addMoneyTv = addMoneyTv;
    this.dateTv = dateTv;
    this.difMoneyTv = difMoneyTv;
    this.docTypeTv = docTypeTv;
    this.positionTv = positionTv;
    this.subMoneyTv = subMoneyTv;
  }
}
