/*
 * Exposes three check boxes, a title text view and a close text view from a selection layout. The
 * subclass assigns them once, and callers read or set the check states and attach the close
 * handler.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogWmProductShipModeBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbx0;

  @NonNull
  public final CheckBox cbx1;

  @NonNull
  public final CheckBox cbx2;

  @NonNull
  public final TextView closeBtn;

  @NonNull
  public final TextView titleTv;

  /**
   * cbx0 to cbx2 come first, then closeBtn and titleTv, matching slots 1 to 5 in the subclass.
   */
  protected DialogWmProductShipModeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox cbx0, CheckBox cbx1, CheckBox cbx2, TextView closeBtn,
      TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbx0 = cbx0;
    this.cbx1 = cbx1;
    this.cbx2 = cbx2;
    this.closeBtn = closeBtn;
    this.titleTv = titleTv;
  }
}
