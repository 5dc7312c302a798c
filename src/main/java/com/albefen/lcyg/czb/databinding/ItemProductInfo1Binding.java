/*
 * Holds one typed reference, a CheckBox, which the subclass finds by id and the constructor stores
 * in a public final field.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemProductInfo1Binding extends ViewDataBinding {
  @NonNull
  public final CheckBox enableCb;

  protected ItemProductInfo1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox enableCb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.enableCb = enableCb;
  }
}
