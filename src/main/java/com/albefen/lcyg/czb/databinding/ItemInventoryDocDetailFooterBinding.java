/*
 * Holds final references to five views of one layout, four TextViews and a plain View, which the
 * constructor stores as a subclass passes them.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemInventoryDocDetailFooterBinding extends ViewDataBinding {
  @NonNull
  public final TextView lossTv;

  @NonNull
  public final TextView profitLossTv;

  @NonNull
  public final TextView profitTv;

  /**
   * remarkDivider is typed as View, not TextView, so only View methods such as visibility apply
   * without a cast.
   */
  @NonNull
  public final View remarkDivider;

  @NonNull
  public final TextView remarkTv;

  protected ItemInventoryDocDetailFooterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView lossTv, TextView profitLossTv,
      TextView profitTv, View remarkDivider, TextView remarkTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lossTv = lossTv;
    this.profitLossTv = profitLossTv;
    this.profitTv = profitTv;
    this.remarkDivider = remarkDivider;
    this.remarkTv = remarkTv;
  }
}
