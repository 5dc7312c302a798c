/*
 * Holds typed references to a screen with a toolbar, a start and end time, a balance text, print,
 * cancel and share actions, and a refreshable list. It also holds two included layouts, a
 * statistics bar and a search-with-filter bar, exposed as nested bindings. The protected
 * constructor stores each argument once in a final field, and its subclass supplies the views and
 * child bindings.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.albefen.lcyg.czb.core.ui.ByToolbar;

public abstract class ActivityVipDzBinding extends ViewDataBinding {
  @NonNull
  public final TextView balanceMoneyTv;

  /**
   * A nested binding for an included layout; its own views are reached through its fields.
   */
  @NonNull
  public final CommonBottomStatLayoutBinding bottomStatLayout;

  @NonNull
  public final TextView dialogCancelBtn;

  @NonNull
  public final TextView dialogShareWechatBtn;

  @NonNull
  public final TextView printBtn;

  @NonNull
  public final SwipeRefreshLayout pullToRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CommonSearchWithFilterLayoutBinding searchWithFilterLayout;

  @NonNull
  public final TextView timeEndTv;

  @NonNull
  public final TextView timeStartTv;

  @NonNull
  public final ByToolbar toolbar;

  /**
   * Child bindings are passed among the views in field order, so the subclass must cast each slot
   * to the exact type expected here.
   */
  protected ActivityVipDzBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView balanceMoneyTv, CommonBottomStatLayoutBinding bottomStatLayout,
      TextView dialogCancelBtn, TextView dialogShareWechatBtn, TextView printBtn,
      SwipeRefreshLayout pullToRefreshLayout, RecyclerView recyclerView,
      CommonSearchWithFilterLayoutBinding searchWithFilterLayout, TextView timeEndTv,
      TextView timeStartTv, ByToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.balanceMoneyTv = balanceMoneyTv;
    this.bottomStatLayout = bottomStatLayout;
    this.dialogCancelBtn = dialogCancelBtn;
    this.dialogShareWechatBtn = dialogShareWechatBtn;
    this.printBtn = printBtn;
    this.pullToRefreshLayout = pullToRefreshLayout;
    this.recyclerView = recyclerView;
    this.searchWithFilterLayout = searchWithFilterLayout;
    this.timeEndTv = timeEndTv;
    this.timeStartTv = timeStartTv;
    this.toolbar = toolbar;
  }
}
