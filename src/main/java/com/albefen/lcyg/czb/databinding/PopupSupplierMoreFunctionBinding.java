/*
 * Exposes a popup's divider View and a TextView as public final fields of a ViewDataBinding. A
 * subclass fills them through the protected constructor, which forwards the component, root and
 * field count upward.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PopupSupplierMoreFunctionBinding extends ViewDataBinding {
  @NonNull
  public final View lineView;

  @NonNull
  public final TextView thTv;

  protected PopupSupplierMoreFunctionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View lineView, TextView thTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lineView = lineView;
    this.thTv = thTv;
  }
}
