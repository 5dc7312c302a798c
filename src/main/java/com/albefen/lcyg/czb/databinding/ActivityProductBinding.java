/*
 * Exposes the product screen's views as final fields, including two RecyclerViews, two drag
 * ImageViews, a toolbar and a count label. A subclass locates each view and hands it to the
 * protected constructor, which stores each one once after the base binding is set up.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.albefen.lcyg.czb.core.ui.ByToolbar;

public abstract class ActivityProductBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout appBarLayout;

  @NonNull
  public final LinearLayout coordinatorLayout;

  @NonNull
  public final ImageView dragLeftImageView;

  @NonNull
  public final ImageView dragRightImageView;

  @NonNull
  public final RecyclerView productRecyclerView;

  @NonNull
  public final RecyclerView productTypeRecyclerView;

  /**
   * ByToolbar is a project toolbar type, and the subclass reads it from slot 7 of its bindings
   * array.
   */
  @NonNull
  public final ByToolbar toolbar;

  @NonNull
  public final TextView totalCountTextView;

  /**
   * appBarLayout and coordinatorLayout are typed LinearLayout here, so the layout must use
   * LinearLayout for those ids, or the subclass cast fails.
   */
  protected ActivityProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout appBarLayout, LinearLayout coordinatorLayout, ImageView dragLeftImageView,
      ImageView dragRightImageView, RecyclerView productRecyclerView,
      RecyclerView productTypeRecyclerView, ByToolbar toolbar, TextView totalCountTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.dragLeftImageView = dragLeftImageView;
    this.dragRightImageView = dragRightImageView;
    this.productRecyclerView = productRecyclerView;
    this.productTypeRecyclerView = productTypeRecyclerView;
    this.toolbar = toolbar;
    this.totalCountTextView = totalCountTextView;
  }
}
