/*
 * Holds a direct reference to the single text view of a header row and passes the root view and
 * local field count on to ViewDataBinding.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSaleOtherDataHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  protected ItemSaleOtherDataHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }
}
