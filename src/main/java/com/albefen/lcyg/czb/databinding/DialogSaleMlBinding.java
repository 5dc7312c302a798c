package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogSaleMlBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox1;

  @NonNull
  public final CheckBox checkBox2;

  @NonNull
  public final CheckBox checkBox3;

  @NonNull
  public final CheckBox checkBox4;

  @NonNull
  public final CheckBox checkBox5;

  @NonNull
  public final CheckBox checkBox6;

  @NonNull
  public final CheckBox checkBox7;

  @NonNull
  public final CheckBox checkBox8;

  @NonNull
  public final View mlCf;

  @NonNull
  public final View mlCfCbx;

  @NonNull
  public final View mlCfTv;

  @NonNull
  public final View mlCjf;

  @NonNull
  public final View mlCjfCbx;

  @NonNull
  public final View mlCjfTv;

  @NonNull
  public final View mlCyjf;

  @NonNull
  public final View mlCyjfCbx;

  @NonNull
  public final View mlCyjfTv;

  @NonNull
  public final View mlMf;

  @NonNull
  public final View mlMfCbx;

  @NonNull
  public final View mlMfTv;

  @NonNull
  public final View mlMjf;

  @NonNull
  public final View mlMjfCbx;

  @NonNull
  public final View mlMjfTv;

  @NonNull
  public final View mlMsyjf;

  @NonNull
  public final View mlMsyjfCbx;

  @NonNull
  public final View mlMsyjfTv;

  @NonNull
  public final View mlMwyjf;

  @NonNull
  public final View mlMwyjfCbx;

  @NonNull
  public final View mlMwyjfTv;

  @NonNull
  public final View mlMyjf;

  @NonNull
  public final View mlMyjfCbx;

  @NonNull
  public final View mlMyjfTv;

  @NonNull
  public final View mlNotTv;

  @NonNull
  public final View mlSb;

  protected DialogSaleMlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox1, CheckBox checkBox2, CheckBox checkBox3, CheckBox checkBox4,
      CheckBox checkBox5, CheckBox checkBox6, CheckBox checkBox7, CheckBox checkBox8, View mlCf,
      View mlCfCbx, View mlCfTv, View mlCjf, View mlCjfCbx, View mlCjfTv, View mlCyjf,
      View mlCyjfCbx, View mlCyjfTv, View mlMf, View mlMfCbx, View mlMfTv, View mlMjf,
      View mlMjfCbx, View mlMjfTv, View mlMsyjf, View mlMsyjfCbx, View mlMsyjfTv, View mlMwyjf,
      View mlMwyjfCbx, View mlMwyjfTv, View mlMyjf, View mlMyjfCbx, View mlMyjfTv, View mlNotTv,
      View mlSb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox1 = checkBox1;
    this.checkBox2 = checkBox2;
    this.checkBox3 = checkBox3;
    this.checkBox4 = checkBox4;
    this.checkBox5 = checkBox5;
    this.checkBox6 = checkBox6;
    this.checkBox7 = checkBox7;
    this.checkBox8 = checkBox8;
    this.mlCf = mlCf;
    this.mlCfCbx = mlCfCbx;
    this.mlCfTv = mlCfTv;
    this.mlCjf = mlCjf;
    this.mlCjfCbx = mlCjfCbx;
    this.mlCjfTv = mlCjfTv;
    this.mlCyjf = mlCyjf;
    this.mlCyjfCbx = mlCyjfCbx;
    this.mlCyjfTv = mlCyjfTv;
    this.mlMf = mlMf;
    this.mlMfCbx = mlMfCbx;
    this.mlMfTv = mlMfTv;
    this.mlMjf = mlMjf;
    this.mlMjfCbx = mlMjfCbx;
    this.mlMjfTv = mlMjfTv;
    this.mlMsyjf = mlMsyjf;
    this.mlMsyjfCbx = mlMsyjfCbx;
    this.mlMsyjfTv = mlMsyjfTv;
    this.mlMwyjf = mlMwyjf;
    this.mlMwyjfCbx = mlMwyjfCbx;
    this.mlMwyjfTv = mlMwyjfTv;
    this.mlMyjf = mlMyjf;
    this.mlMyjfCbx = mlMyjfCbx;
    this.mlMyjfTv = mlMyjfTv;
    this.mlNotTv = mlNotTv;
    this.mlSb = mlSb;
  }
}
