/*
 * Gives callers ten views of a layout: three LinearLayouts, two plain Views, two RecyclerViews,
 * two TextViews and a ByToolbar. Each field is final and set once from the constructor argument of
 * the same name. Parameters come in field-name order, and the Impl subclass chooses which slot
 * fills each one.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.albefen.lcyg.czb.core.ui.ByToolbar;

public abstract class ActivityInventoryCheckBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout appBarLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout coordinatorLayout;

  /**
   * Both image fields are typed only as View, so a caller must cast them to use anything beyond
   * View methods.
   */
  @NonNull
  public final View imageBottom;

  @NonNull
  public final View imageTop;

  @NonNull
  public final RecyclerView productRecyclerView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as a TextView, not a Button, so click handling goes through View's listeners.
   */
  @NonNull
  public final TextView submitBtn;

  @NonNull
  public final ByToolbar toolbar;

  @NonNull
  public final TextView totalTv;

  /**
   * The binding component, root and local field count go to ViewDataBinding before any view is
   * stored.
   */
  protected ActivityInventoryCheckBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout appBarLayout, LinearLayout bottomLayout,
      LinearLayout coordinatorLayout, View imageBottom, View imageTop,
      RecyclerView productRecyclerView, RecyclerView recyclerView, TextView submitBtn,
      ByToolbar toolbar, TextView totalTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.bottomLayout = bottomLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.imageBottom = imageBottom;
    this.imageTop = imageTop;
    this.productRecyclerView = productRecyclerView;
    this.recyclerView = recyclerView;
    this.submitBtn = submitBtn;
    this.toolbar = toolbar;
    this.totalTv = totalTv;
  }
}
