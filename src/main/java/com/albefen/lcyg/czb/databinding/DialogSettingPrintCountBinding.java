package com.albefen.lcyg.czb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogSettingPrintCountBinding extends ViewDataBinding {
  @NonNull
  public final View printCount1Tv;

  @NonNull
  public final View printCount2Tv;

  @NonNull
  public final View printCount3Tv;

  protected DialogSettingPrintCountBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View printCount1Tv, View printCount2Tv, View printCount3Tv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.printCount1Tv = printCount1Tv;
    this.printCount2Tv = printCount2Tv;
    this.printCount3Tv = printCount3Tv;
  }
}
