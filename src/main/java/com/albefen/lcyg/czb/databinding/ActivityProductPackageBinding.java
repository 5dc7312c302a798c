/*
 * Holds non-null references to four views of the product package screen: a bottom layout, a list,
 * a toolbar and a total count label. A subclass resolves them and the protected constructor stores
 * each one once.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.albefen.lcyg.czb.core.ui.ByToolbar;

public abstract class ActivityProductPackageBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ByToolbar toolbar;

  @NonNull
  public final TextView totalCountTv;

  /**
   * Stores the references as given. The field count only sizes the base class's observer slots.
   */
  protected ActivityProductPackageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout bottomLayout, RecyclerView recyclerView,
      ByToolbar toolbar, TextView totalCountTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.totalCountTv = totalCountTv;
  }
}
