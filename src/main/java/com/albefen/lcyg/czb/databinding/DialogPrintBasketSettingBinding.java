/*
 * Exposes a TextView and a CheckBox from one layout as public final fields, which the subclass
 * finds and passes to the constructor.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogPrintBasketSettingBinding extends ViewDataBinding {
  @NonNull
  public final TextView basketTv;

  /**
   * Typed as CheckBox, so callers can read or set its checked state without a cast.
   */
  @NonNull
  public final CheckBox switchBtn;

  protected DialogPrintBasketSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView basketTv, CheckBox switchBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.basketTv = basketTv;
    this.switchBtn = switchBtn;
  }
}
