/*
 * Holds a close button and a RecyclerView of one dialog layout as final fields, filled once by a
 * subclass through the protected constructor, which forwards the root and field count to
 * ViewDataBinding first.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DialogSaleSzSelectedBinding extends ViewDataBinding {
  @NonNull
  public final TextView closeBtn;

  @NonNull
  public final RecyclerView recyclerView;

  protected DialogSaleSzSelectedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView closeBtn, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBtn = closeBtn;
    this.recyclerView = recyclerView;
  }
}
