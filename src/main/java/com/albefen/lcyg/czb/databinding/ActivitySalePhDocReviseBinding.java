/*
 * Declares typed view references for a layout with a count label, a list, a submit control and a
 * total label. A subclass finds the views and passes them to the constructor, which stores each
 * one once in a final field.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivitySalePhDocReviseBinding extends ViewDataBinding {
  @NonNull
  public final TextView countTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView submitBtn;

  @NonNull
  public final TextView totalContentTv;

  protected ActivitySalePhDocReviseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView countTv, RecyclerView recyclerView, TextView submitBtn,
      TextView totalContentTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countTv = countTv;
    this.recyclerView = recyclerView;
    this.submitBtn = submitBtn;
    this.totalContentTv = totalContentTv;
  }
}
