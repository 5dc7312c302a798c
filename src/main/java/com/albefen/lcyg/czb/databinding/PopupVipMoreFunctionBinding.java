/*
 * Holds a popup's divider View and three TextViews, tv0 to tv2, as public final fields of a
 * ViewDataBinding. A subclass supplies them through the protected constructor, which forwards the
 * component, root and field count to ViewDataBinding.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PopupVipMoreFunctionBinding extends ViewDataBinding {
  @NonNull
  public final View lineView;

  @NonNull
  public final TextView tv0;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  protected PopupVipMoreFunctionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View lineView, TextView tv0, TextView tv1, TextView tv2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lineView = lineView;
    this.tv0 = tv0;
    this.tv1 = tv1;
    this.tv2 = tv2;
  }
}
