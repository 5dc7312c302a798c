/*
 * Holds typed references to three TextView fields of a header row, codeTv, dateTv and employeeTv.
 * The subclass finds each view by id and passes it to the constructor, which stores it in a public
 * final field so callers skip view lookups.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemInventoryDocDetailHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView codeTv;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final TextView employeeTv;

  protected ItemInventoryDocDetailHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView codeTv, TextView dateTv, TextView employeeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.codeTv = codeTv;
    this.dateTv = dateTv;
    this.employeeTv = employeeTv;
  }
}
