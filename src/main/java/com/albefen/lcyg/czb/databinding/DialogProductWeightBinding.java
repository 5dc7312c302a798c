/*
 * Exposes the cancel and OK text views and two radio buttons of a dialog layout as public final
 * fields, so callers use them directly instead of finding them by id.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogProductWeightBinding extends ViewDataBinding {
  @NonNull
  public final TextView dialogCancelBtn;

  @NonNull
  public final TextView dialogOkBtn;

  @NonNull
  public final RadioButton productRbtn01;

  @NonNull
  public final RadioButton productRbtn02;

  protected DialogProductWeightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dialogCancelBtn, TextView dialogOkBtn, RadioButton productRbtn01,
      RadioButton productRbtn02) {
    // The superclass takes the component, root and local field count first; the four views are
    // then kept exactly as passed.
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogCancelBtn = dialogCancelBtn;
    this.dialogOkBtn = dialogOkBtn;
    this.productRbtn01 = productRbtn01;
    this.productRbtn02 = productRbtn02;
  }
}
