package com.albefen.lcyg.czb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogProductWeightBinding extends ViewDataBinding {
  @NonNull
  public final View dialogCancelBtn;

  @NonNull
  public final View dialogOkBtn;

  @NonNull
  public final View productRbtn01;

  @NonNull
  public final View productRbtn02;

  protected DialogProductWeightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dialogCancelBtn, View dialogOkBtn, View productRbtn01, View productRbtn02) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogCancelBtn = dialogCancelBtn;
    this.dialogOkBtn = dialogOkBtn;
    this.productRbtn01 = productRbtn01;
    this.productRbtn02 = productRbtn02;
  }
}
