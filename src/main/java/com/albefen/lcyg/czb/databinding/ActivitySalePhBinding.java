/*
 * Keeps final references to a screen's count and total text views, its RecyclerView, and two
 * ByToolbar views, toolbar and submitBtn. All are set once in the constructor from views a
 * subclass has located.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.albefen.lcyg.czb.core.ui.ByToolbar;

public abstract class ActivitySalePhBinding extends ViewDataBinding {
  @NonNull
  public final TextView countTv;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as ByToolbar, like toolbar, so only ByToolbar's members are reachable through it without
   * a cast.
   */
  @NonNull
  public final ByToolbar submitBtn;

  @NonNull
  public final ByToolbar toolbar;

  @NonNull
  public final TextView totalContentTv;

  protected ActivitySalePhBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView countTv, RecyclerView recyclerView, ByToolbar submitBtn, ByToolbar toolbar,
      TextView totalContentTv) {
    // _localFieldCount goes to ViewDataBinding to size its observed-field table;
    // ActivitySalePhBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.countTv = countTv;
    this.recyclerView = recyclerView;
    this.submitBtn = submitBtn;
    this.toolbar = toolbar;
    this.totalContentTv = totalContentTv;
  }
}
