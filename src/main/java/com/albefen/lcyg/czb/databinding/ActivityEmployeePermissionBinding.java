/*
 * Gives callers four views of a layout. One of them, loadingLayout, is the included layout's own
 * binding rather than a plain view, so its inner views are reached through it. The Impl subclass
 * passes all four in constructor order after the binding component, root and local field count.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.albefen.lcyg.czb.core.ui.ByToolbar;

public abstract class ActivityEmployeePermissionBinding extends ViewDataBinding {
  @NonNull
  public final LayoutLoadingOrErrorBinding loadingLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CheckBox switchBtn;

  @NonNull
  public final ByToolbar toolbar;

  protected ActivityEmployeePermissionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutLoadingOrErrorBinding loadingLayout, RecyclerView recyclerView,
      CheckBox switchBtn, ByToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingLayout = loadingLayout;
    this.recyclerView = recyclerView;
    this.switchBtn = switchBtn;
    this.toolbar = toolbar;
  }
}
