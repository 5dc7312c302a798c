package com.albefen.lcyg.czb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogWmProductPriceBinding extends ViewDataBinding {
  @NonNull
  public final View cancelBtn;

  @NonNull
  public final View editIv;

  @NonNull
  public final View priceEt;

  @NonNull
  public final View submitBtn;

  protected DialogWmProductPriceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View cancelBtn, View editIv, View priceEt, View submitBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBtn = cancelBtn;
    this.editIv = editIv;
    this.priceEt = priceEt;
    this.submitBtn = submitBtn;
  }
}
