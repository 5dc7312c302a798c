/*
 * Exposes six views of one layout as public final fields, among them a bottom LinearLayout, a
 * list, a submit view, a toolbar and two total labels. The constructor stores the views a subclass
 * finds.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.albefen.lcyg.czb.core.ui.ByToolbar;

public abstract class ActivitySupplyConfirmBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView submitBtn;

  @NonNull
  public final ByToolbar titleBar;

  @NonNull
  public final TextView totalCountTv;

  @NonNull
  public final TextView totalPriceTv;

  /**
   * Stores each view by parameter name once the base class has the root and local field count; the
   * fields never change afterwards.
   */
  protected ActivitySupplyConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomLayout, RecyclerView recyclerView, TextView submitBtn, ByToolbar titleBar,
      TextView totalCountTv, TextView totalPriceTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.recyclerView = recyclerView;
    // submitBtn is typed as TextView, so clicks are wired through the View listener API.
    this.submitBtn = submitBtn;
    this.titleBar = titleBar;
    this.totalCountTv = totalCountTv;
    this.totalPriceTv = totalPriceTv;
  }
}
