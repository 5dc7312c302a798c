/*
 * Holds a layout's single EditText, descEt, and its cancel and ok TextViews as public final
 * fields, each stored once by the protected constructor after the root and local field count go to
 * ViewDataBinding.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogSzDescAddBinding extends ViewDataBinding {
  @NonNull
  public final EditText descEt;

  @NonNull
  public final TextView dialogCancelBtn;

  @NonNull
  public final TextView dialogOkBtn;

  protected DialogSzDescAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText descEt, TextView dialogCancelBtn, TextView dialogOkBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descEt = descEt;
    this.dialogCancelBtn = dialogCancelBtn;
    this.dialogOkBtn = dialogOkBtn;
  }
}
