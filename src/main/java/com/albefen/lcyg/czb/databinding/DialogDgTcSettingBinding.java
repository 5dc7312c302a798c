/*
 * Exposes five views of a dialog layout as final public fields: a dgType text view, a unit edit
 * text, a unit text view, and cancel and OK text views. A subclass locates them and passes them
 * through the protected constructor, which forwards binding component, root and field count to
 * ViewDataBinding.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogDgTcSettingBinding extends ViewDataBinding {
  @NonNull
  public final TextView dgTypeTv;

  @NonNull
  public final TextView dialogCancelBtn;

  @NonNull
  public final TextView dialogOkBtn;

  @NonNull
  public final EditText unitEt;

  @NonNull
  public final TextView unitTv;

  protected DialogDgTcSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dgTypeTv, TextView dialogCancelBtn, TextView dialogOkBtn, EditText unitEt,
      TextView unitTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dgTypeTv = dgTypeTv;
    this.dialogCancelBtn = dialogCancelBtn;
    this.dialogOkBtn = dialogOkBtn;
    this.unitEt = unitEt;
    this.unitTv = unitTv;
  }
}
