/*
 * Holds eleven views of a layout: five CheckBox and TextView pairs whose names share a middle
 * part, such as mlMfCbx with mlMfTv, and one lone TextView, mlNotTv. Callers read the fields
 * directly; the constructor sets each once, after passing the root to ViewDataBinding.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogSupplyMlBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox mlMfCbx;

  @NonNull
  public final TextView mlMfTv;

  @NonNull
  public final CheckBox mlMjfCbx;

  @NonNull
  public final TextView mlMjfTv;

  @NonNull
  public final CheckBox mlMsyjfCbx;

  @NonNull
  public final TextView mlMsyjfTv;

  @NonNull
  public final CheckBox mlMwyjfCbx;

  @NonNull
  public final TextView mlMwyjfTv;

  @NonNull
  public final CheckBox mlMyjfCbx;

  @NonNull
  public final TextView mlMyjfTv;

  @NonNull
  public final TextView mlNotTv;

  /**
   * Parameters alternate CheckBox then TextView for each pair and end with mlNotTv; the subclass
   * must pass them in exactly this order.
   */
  protected DialogSupplyMlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox mlMfCbx, TextView mlMfTv, CheckBox mlMjfCbx, TextView mlMjfTv, CheckBox mlMsyjfCbx,
      TextView mlMsyjfTv, CheckBox mlMwyjfCbx, TextView mlMwyjfTv, CheckBox mlMyjfCbx,
      TextView mlMyjfTv, TextView mlNotTv) {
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
