/*
 * Exposes six views of a layout as public final fields, one EditText and five TextViews; the
 * subclass locates each view and passes it in at construction.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogOrderCloseBinding extends ViewDataBinding {
  @NonNull
  public final TextView dialogCancelBtn;

  @NonNull
  public final TextView dialogOkBtn;

  @NonNull
  public final TextView hintTv;

  @NonNull
  public final TextView okButton;

  @NonNull
  public final EditText passwordEt;

  @NonNull
  public final TextView warningTv;

  /**
   * Parameters come in field-name order, not layout order, so the subclass must pass each slot to
   * the matching position.
   */
  protected DialogOrderCloseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dialogCancelBtn, TextView dialogOkBtn, TextView hintTv, TextView okButton,
      EditText passwordEt, TextView warningTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogCancelBtn = dialogCancelBtn;
    this.dialogOkBtn = dialogOkBtn;
    this.hintTv = hintTv;
    this.okButton = okButton;
    this.passwordEt = passwordEt;
    this.warningTv = warningTv;
  }
}
