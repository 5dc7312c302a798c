/*
 * Exposes five non-null text views that act as buttons in a layout. The subclass assigns them once
 * from the mapped view array, and callers attach their own listeners.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogVipOprBinding extends ViewDataBinding {
  @NonNull
  public final TextView allZdBtn;

  @NonNull
  public final TextView jsBtn;

  @NonNull
  public final TextView jsMxBtn;

  @NonNull
  public final TextView moreBtn;

  @NonNull
  public final TextView sqzdBtn;

  /**
   * Parameters come alphabetically, from allZdBtn to sqzdBtn, and the subclass passes bindings[1]
   * to bindings[5] in the same order.
   */
  protected DialogVipOprBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView allZdBtn, TextView jsBtn, TextView jsMxBtn, TextView moreBtn, TextView sqzdBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allZdBtn = allZdBtn;
    this.jsBtn = jsBtn;
    this.jsMxBtn = jsMxBtn;
    this.moreBtn = moreBtn;
    this.sqzdBtn = sqzdBtn;
  }
}
