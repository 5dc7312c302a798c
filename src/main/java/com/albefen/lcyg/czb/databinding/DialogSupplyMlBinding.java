package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogSupplyMlBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox mlMfCbx;

  @NonNull
  public final View mlMfTv;

  @NonNull
  public final CheckBox mlMjfCbx;

  @NonNull
  public final View mlMjfTv;

  @NonNull
  public final CheckBox mlMsyjfCbx;

  @NonNull
  public final View mlMsyjfTv;

  @NonNull
  public final CheckBox mlMwyjfCbx;

  @NonNull
  public final View mlMwyjfTv;

  @NonNull
  public final CheckBox mlMyjfCbx;

  @NonNull
  public final View mlMyjfTv;

  @NonNull
  public final View mlNotTv;

  protected DialogSupplyMlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox mlMfCbx, View mlMfTv, CheckBox mlMjfCbx, View mlMjfTv, CheckBox mlMsyjfCbx,
      View mlMsyjfTv, CheckBox mlMwyjfCbx, View mlMwyjfTv, CheckBox mlMyjfCbx, View mlMyjfTv,
      View mlNotTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mlMfCbx = mlMfCbx;
    this.mlMfTv = mlMfTv;
    this.mlMjfCbx = mlMjfCbx;
    this.mlMjfTv = mlMjfTv;
    this.mlMsyjfCbx = mlMsyjfCbx;
    this.mlMsyjfTv = mlMsyjfTv;
    this.mlMwyjfCbx = mlMwyjfCbx;
    this.mlMwyjfTv = mlMwyjfTv;
    this.mlMyjfCbx = mlMyjfCbx;
    this.mlMyjfTv = mlMyjfTv;
    this.mlNotTv = mlNotTv;
  }
}
