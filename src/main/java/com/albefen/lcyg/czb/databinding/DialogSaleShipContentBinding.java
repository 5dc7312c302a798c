/*
 * Holds the two text views of one dialog layout, contentTv and submitBtn, in final fields that a
 * subclass sets once through the protected constructor, which first passes the root and field
 * count to ViewDataBinding.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogSaleShipContentBinding extends ViewDataBinding {
  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView submitBtn;

  protected DialogSaleShipContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView contentTv, TextView submitBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentTv = contentTv;
    this.submitBtn = submitBtn;
  }
}
