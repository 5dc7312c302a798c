/*
 * Exposes three views of one layout as public final fields: a toolbar, a RecyclerView and a count
 * text view. The protected constructor stores them after a subclass has mapped them.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.albefen.lcyg.czb.core.ui.ByToolbar;

public abstract class ActivitySzTypeSelectedBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ByToolbar toolbar;

  @NonNull
  public final TextView totalCountTextView;

  /**
   * Gives ViewDataBinding the root and local field count, then stores each view.
   */
  protected ActivitySzTypeSelectedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, ByToolbar toolbar,
      TextView totalCountTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.totalCountTextView = totalCountTextView;
  }
}
