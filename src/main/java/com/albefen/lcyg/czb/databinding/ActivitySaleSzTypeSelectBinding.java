/*
 * Exposes two views of a layout, a RecyclerView and a TextView, as public final fields. A subclass
 * supplies both through the protected constructor, which first hands the binding component, root
 * and local field count to ViewDataBinding.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivitySaleSzTypeSelectBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView totalCountTv;

  protected ActivitySaleSzTypeSelectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, TextView totalCountTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.totalCountTv = totalCountTv;
  }
}
