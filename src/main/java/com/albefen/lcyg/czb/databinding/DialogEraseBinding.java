package com.albefen.lcyg.czb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogEraseBinding extends ViewDataBinding {
  @NonNull
  public final View eraseMfTv;

  @NonNull
  public final View eraseMjfTv;

  @NonNull
  public final View eraseMyjfTv;

  @NonNull
  public final View eraseNotTv;

  protected DialogEraseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View eraseMfTv, View eraseMjfTv, View eraseMyjfTv, View eraseNotTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.eraseMfTv = eraseMfTv;
    this.eraseMjfTv = eraseMjfTv;
    this.eraseMyjfTv = eraseMyjfTv;
    this.eraseNotTv = eraseNotTv;
  }
}
