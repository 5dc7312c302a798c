/*
 * Keeps three views of one layout, a SwipeRefreshLayout, a RecyclerView and a ByToolbar, as public
 * final fields. A subclass supplies them once through the protected constructor, which forwards
 * the first three arguments to ViewDataBinding before assigning.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.albefen.lcyg.czb.core.ui.ByToolbar;

public abstract class ActivitySettingChangeAccountBinding extends ViewDataBinding {
  @NonNull
  public final SwipeRefreshLayout pullToRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ByToolbar toolbar;

  protected ActivitySettingChangeAccountBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SwipeRefreshLayout pullToRefreshLayout, RecyclerView recyclerView,
      ByToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pullToRefreshLayout = pullToRefreshLayout;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }
}
