/*
 * Holds final references to a detail screen's parts: a custom toolbar, a RecyclerView, a bottom
 * LinearLayout, four text-view buttons and a nested loading-or-error binding. A subclass locates
 * all of them and passes them in once through the constructor.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.albefen.lcyg.czb.core.ui.ByToolbar;

public abstract class ActivitySaleGdDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView antiBtn;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * This is a nested binding, not a view; the included layout's views are reached through it.
   */
  @NonNull
  public final LayoutLoadingOrErrorBinding loadingLayout;

  @NonNull
  public final TextView printBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView reviseBtn;

  @NonNull
  public final TextView submitBtn;

  @NonNull
  public final ByToolbar toolbar;

  protected ActivitySaleGdDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView antiBtn, LinearLayout bottomLayout, LayoutLoadingOrErrorBinding loadingLayout,
      TextView printBtn, RecyclerView recyclerView, TextView reviseBtn, TextView submitBtn,
      ByToolbar toolbar) {
    // _localFieldCount sizes the parent's table of observed fields.
    // ActivitySaleGdDetailBindingImpl passes 1, for the nested loading binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.antiBtn = antiBtn;
    this.bottomLayout = bottomLayout;
    this.loadingLayout = loadingLayout;
    this.printBtn = printBtn;
    this.recyclerView = recyclerView;
    this.reviseBtn = reviseBtn;
    this.submitBtn = submitBtn;
    this.toolbar = toolbar;
  }
}
