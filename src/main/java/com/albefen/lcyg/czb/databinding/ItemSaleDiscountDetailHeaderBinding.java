/*
 * Keeps final references to four text views of a header item, which a subclass finds in the
 * inflated tree and passes in at construction.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSaleDiscountDetailHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView docDetailCodeTv;

  @NonNull
  public final TextView docDetailEmployeeTv;

  @NonNull
  public final TextView docDetailTimeTv;

  @NonNull
  public final TextView docDetailVipTv;

  /**
   * Each view is stored unchanged after the base class receives the component, root and field
   * count.
   */
  protected ItemSaleDiscountDetailHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView docDetailCodeTv, TextView docDetailEmployeeTv,
      TextView docDetailTimeTv, TextView docDetailVipTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.docDetailCodeTv = docDetailCodeTv;
    this.docDetailEmployeeTv = docDetailEmployeeTv;
    this.docDetailTimeTv = docDetailTimeTv;
    this.docDetailVipTv = docDetailVipTv;
  }
}
