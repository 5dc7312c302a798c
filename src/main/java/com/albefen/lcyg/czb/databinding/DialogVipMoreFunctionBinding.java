/*
 * Holds three non-null views, tv0 to tv2, that the subclass fills from the mapped layout. They are
 * typed only as View, so callers cast them if they need a narrower type.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogVipMoreFunctionBinding extends ViewDataBinding {
  @NonNull
  public final View tv0;

  @NonNull
  public final View tv1;

  @NonNull
  public final View tv2;

  /**
   * tv0, tv1 and tv2 arrive in that order, and the subclass passes bindings[1], [2] and [3].
   */
  protected DialogVipMoreFunctionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View tv0, View tv1, View tv2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tv0 = tv0;
    this.tv1 = tv1;
    this.tv2 = tv2;
  }
}
