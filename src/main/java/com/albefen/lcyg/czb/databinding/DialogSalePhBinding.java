/*
 * Gives typed, final access to five views of one dialog layout: codeEt, commentEt, codeTv2 and the
 * cancel and ok buttons.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogSalePhBinding extends ViewDataBinding {
  @NonNull
  public final EditText codeEt;

  @NonNull
  public final TextView codeTv2;

  @NonNull
  public final EditText commentEt;

  @NonNull
  public final TextView dialogCancelBtn;

  @NonNull
  public final TextView dialogOkBtn;

  /**
   * Protected, so only a subclass builds it, passing views it has already found; each lands in a
   * final field and is never reassigned.
   */
  protected DialogSalePhBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText codeEt, TextView codeTv2, EditText commentEt, TextView dialogCancelBtn,
      TextView dialogOkBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.codeEt = codeEt;
    this.codeTv2 = codeTv2;
    this.commentEt = commentEt;
    this.dialogCancelBtn = dialogCancelBtn;
    this.dialogOkBtn = dialogOkBtn;
  }
}
