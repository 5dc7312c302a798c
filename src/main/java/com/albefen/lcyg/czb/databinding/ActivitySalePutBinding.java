/*
 * Holds a RecyclerView and a count TextView for the sale put screen, each final and non-null and
 * set once by the implementation.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivitySalePutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvSalePut;

  @NonNull
  public final TextView tvSalePutCount;

  protected ActivitySalePutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvSalePut, TextView tvSalePutCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvSalePut = rvSalePut;
    this.tvSalePutCount = tvSalePutCount;
  }
}
