/*
 * Keeps final references to five header views, two typed as DrawableClickTextView and three as
 * plain TextView. A subclass finds and casts them and passes them in once at construction.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.albefen.lcyg.czb.core.ui.DrawableClickTextView;

public abstract class ItemSaleDocDetailHeaderBinding extends ViewDataBinding {
  @NonNull
  public final DrawableClickTextView codeTv;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final TextView employeeTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final DrawableClickTextView vipTv;

  /**
   * codeTv and vipTv need a DrawableClickTextView or a subclass of it; the other three accept any
   * TextView.
   */
  protected ItemSaleDocDetailHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DrawableClickTextView codeTv, TextView dateTv, TextView employeeTv,
      TextView timeTv, DrawableClickTextView vipTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.codeTv = codeTv;
    this.dateTv = dateTv;
    this.employeeTv = employeeTv;
    this.timeTv = timeTv;
    this.vipTv = vipTv;
  }
}
