/*
 * Declares the single text view of a footer row on top of ViewDataBinding. A subclass passes in
 * the found view, and the base class keeps the root and schedules rebinds.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemBasketFooterBinding extends ViewDataBinding {
  @NonNull
  public final TextView commentTv;

  protected ItemBasketFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView commentTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentTv = commentTv;
  }
}
