/*
 * Holds direct references to the six TextViews of one row layout, so callers can set each row's
 * text without looking views up by id. A subclass finds the views in the inflated root and passes
 * them to the protected constructor, which stores each one once in a final field.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemVipShlsBinding extends ViewDataBinding {
  @NonNull
  public final TextView addMoneyTv;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final TextView difMoneyTv;

  @NonNull
  public final TextView docTypeTv;

  @NonNull
  public final TextView positionTv;

  @NonNull
  public final TextView subMoneyTv;

  protected ItemVipShlsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addMoneyTv, TextView dateTv, TextView difMoneyTv, TextView docTypeTv,
      TextView positionTv, TextView subMoneyTv) {
    // The superclass takes the root and the local field count before the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.addMoneyTv = addMoneyTv;
    this.dateTv = dateTv;
    this.difMoneyTv = difMoneyTv;
    this.docTypeTv = docTypeTv;
    this.positionTv = positionTv;
    this.subMoneyTv = subMoneyTv;
  }
}
