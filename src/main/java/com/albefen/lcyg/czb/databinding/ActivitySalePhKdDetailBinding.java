/*
 * Holds final references to a layout's views: three text controls, a bottom LinearLayout, a
 * RecyclerView and an included loading-or-error section. A subclass finds these views and hands
 * them to the constructor once. includeLoading is a nested binding object, not a View, so its own
 * views are reached through it.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivitySalePhKdDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView antiBtn;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LayoutLoadingOrErrorBinding includeLoading;

  @NonNull
  public final TextView printBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView reviseBtn;

  protected ActivitySalePhKdDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView antiBtn, LinearLayout bottomLayout,
      LayoutLoadingOrErrorBinding includeLoading, TextView printBtn, RecyclerView recyclerView,
      TextView reviseBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.antiBtn = antiBtn;
    this.bottomLayout = bottomLayout;
    this.includeLoading = includeLoading;
    this.printBtn = printBtn;
    this.recyclerView = recyclerView;
    this.reviseBtn = reviseBtn;
  }
}
