package com.albefen.lcyg.czb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogSzDescAddBinding extends ViewDataBinding {
  @NonNull
  public final View descEt;

  @NonNull
  public final View dialogCancelBtn;

  @NonNull
  public final View dialogOkBtn;

  protected DialogSzDescAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View descEt, View dialogCancelBtn, View dialogOkBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descEt = descEt;
    this.dialogCancelBtn = dialogCancelBtn;
    this.dialogOkBtn = dialogOkBtn;
  }
}
