/*
 * Holds the sale-document detail screen's views: four TextView actions, a bottom bar, a list, a
 * toolbar and a nested binding for an included loading-or-error layout. A subclass passes them to
 * the protected constructor, which stores each one once.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.albefen.lcyg.czb.core.ui.ByToolbar;

public abstract class ActivitySaleDocNetDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView antiBtn;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LayoutLoadingOrErrorBinding layoutLoadingOrError;

  @NonNull
  public final TextView printBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView reviseBtn;

  @NonNull
  public final TextView shareBtn;

  @NonNull
  public final ByToolbar toolbar;

  /**
   * layoutLoadingOrError is a child binding, not a view. The subclass reads it from slot 1, while
   * the plain views come from slots 2 to 8.
   */
  protected ActivitySaleDocNetDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView antiBtn, LinearLayout bottomLayout,
      LayoutLoadingOrErrorBinding layoutLoadingOrError, TextView printBtn,
      RecyclerView recyclerView, TextView reviseBtn, TextView shareBtn, ByToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.antiBtn = antiBtn;
    this.bottomLayout = bottomLayout;
    this.layoutLoadingOrError = layoutLoadingOrError;
    this.printBtn = printBtn;
    this.recyclerView = recyclerView;
    this.reviseBtn = reviseBtn;
    this.shareBtn = shareBtn;
    this.toolbar = toolbar;
  }
}
