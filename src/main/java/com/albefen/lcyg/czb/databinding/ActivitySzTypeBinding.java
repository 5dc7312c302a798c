/*
 * Exposes one layout's views as public final fields: a toolbar, an add image, a
 * SwipeRefreshLayout, a RecyclerView and three text views, srTypeTv, zcTypeTv and
 * totalCountTextView. A subclass maps the views and hands them to the protected constructor, which
 * stores each once. No nested binding is held.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.albefen.lcyg.czb.core.ui.ByToolbar;

public abstract class ActivitySzTypeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addIv;

  @NonNull
  public final SwipeRefreshLayout pullToRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView srTypeTv;

  @NonNull
  public final ByToolbar toolbar;

  @NonNull
  public final TextView totalCountTextView;

  @NonNull
  public final TextView zcTypeTv;

  /**
   * Three TextView arguments share a type, so a subclass that swapped srTypeTv and zcTypeTv would
   * compile but fill the wrong fields.
   */
  protected ActivitySzTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addIv, SwipeRefreshLayout pullToRefreshLayout, RecyclerView recyclerView,
      TextView srTypeTv, ByToolbar toolbar, TextView totalCountTextView, TextView zcTypeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addIv = addIv;
    this.pullToRefreshLayout = pullToRefreshLayout;
    this.recyclerView = recyclerView;
    this.srTypeTv = srTypeTv;
    this.toolbar = toolbar;
    this.totalCountTextView = totalCountTextView;
    this.zcTypeTv = zcTypeTv;
  }
}
