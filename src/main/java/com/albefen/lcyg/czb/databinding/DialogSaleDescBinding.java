package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogSaleDescBinding extends ViewDataBinding {
  @NonNull
  public final EditText commentEt;

  @NonNull
  public final View dialogCancelBtn;

  @NonNull
  public final View dialogOkBtn;

  @NonNull
  public final View recentIv;

  protected DialogSaleDescBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText commentEt, View dialogCancelBtn, View dialogOkBtn, View recentIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentEt = commentEt;
    this.dialogCancelBtn = dialogCancelBtn;
    this.dialogOkBtn = dialogOkBtn;
    this.recentIv = recentIv;
  }
}
