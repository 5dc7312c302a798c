/*
 * Abstract binding for a common search layout. It exposes a root layout, a divider and two text
 * views as final public fields, which a subclass sets once through the constructor.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CommonSearchLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView hintTv;

  /**
   * _localFieldCount is passed straight to the base class. The four views are stored as given, in
   * parameter order.
   */
  protected CommonSearchLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout, View divider, TextView titleTv, TextView hintTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.divider = divider;
    this.titleTv = titleTv;
    this.hintTv = hintTv;
  }
}
