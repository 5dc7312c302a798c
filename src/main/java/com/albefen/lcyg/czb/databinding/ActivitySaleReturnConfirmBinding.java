/*
 * Holds final references to six views of one layout. The protected constructor sets them once, in
 * alphabetical field order, after ViewDataBinding's constructor has run.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.albefen.lcyg.czb.core.ui.ByToolbar;

public abstract class ActivitySaleReturnConfirmBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as TextView, so the subclass must cast its view to TextView to match.
   */
  @NonNull
  public final TextView submitBtn;

  @NonNull
  public final ByToolbar titleBar;

  @NonNull
  public final TextView totalMoneyTv;

  @NonNull
  public final TextView totalNumberTv;

  /**
   * The local field count passed on sizes ViewDataBinding's set of observed fields.
   */
  protected ActivitySaleReturnConfirmBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bottomLayout, RecyclerView recyclerView,
      TextView submitBtn, ByToolbar titleBar, TextView totalMoneyTv, TextView totalNumberTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.recyclerView = recyclerView;
    this.submitBtn = submitBtn;
    this.titleBar = titleBar;
    this.totalMoneyTv = totalMoneyTv;
    this.totalNumberTv = totalNumberTv;
  }
}
