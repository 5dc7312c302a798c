/*
 * Holds final references to a detail screen's views and a nested loading-or-error binding. The
 * views are a title bar made of two text views, notes and copy texts, a RecyclerView, and a bottom
 * LinearLayout with four text-view buttons. A subclass locates them all and passes them in once
 * through the constructor.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivitySalePhDocDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView antiBtn;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView copyTv;

  /**
   * A nested binding for an included layout, not a view.
   */
  @NonNull
  public final LayoutLoadingOrErrorBinding loadingOrError;

  @NonNull
  public final TextView notesTv;

  @NonNull
  public final TextView printBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView reviseBtn;

  @NonNull
  public final TextView submitBtn;

  /**
   * titleBackBtn and titleTextTv are plain TextViews, not a toolbar, so the title and back action
   * are handled through these two views.
   */
  @NonNull
  public final TextView titleBackBtn;

  @NonNull
  public final TextView titleTextTv;

  protected ActivitySalePhDocDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView antiBtn, LinearLayout bottomLayout, TextView copyTv,
      LayoutLoadingOrErrorBinding loadingOrError, TextView notesTv, TextView printBtn,
      RecyclerView recyclerView, TextView reviseBtn, TextView submitBtn, TextView titleBackBtn,
      TextView titleTextTv) {
    // _localFieldCount is forwarded to ViewDataBinding; ActivitySalePhDocDetailBindingImpl passes
    // 1, for the nested loading binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.antiBtn = antiBtn;
    this.bottomLayout = bottomLayout;
    this.copyTv = copyTv;
    this.loadingOrError = loadingOrError;
    this.notesTv = notesTv;
    this.printBtn = printBtn;
    this.recyclerView = recyclerView;
    this.reviseBtn = reviseBtn;
    this.submitBtn = submitBtn;
    this.titleBackBtn = titleBackBtn;
    this.titleTextTv = titleTextTv;
  }
}
