/*
 * Holds final typed references to a debt-document list screen's views: an included bottom
 * statistics bar, an included search-with-find bar, cancel and find buttons, a search input, a
 * swipe-refresh list and start and end time texts. The class adds no logic, and its constructor
 * only stores what it is given.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class ActivityVipHistoryDebtDocNetBinding extends ViewDataBinding {
  /**
   * This is the binding of an included layout, not a plain view, so it keeps its own dirty state
   * and rebind cycle.
   */
  @NonNull
  public final CommonBottomStatLayoutBinding bottomStatLayout;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView findBtn;

  @NonNull
  public final SwipeRefreshLayout pullToRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText searchEt;

  /**
   * Also an included layout's binding, with its own rebind state.
   */
  @NonNull
  public final CommonSearchWithFindLayoutBinding searchWithFindLayout;

  @NonNull
  public final TextView timeEndTv;

  @NonNull
  public final TextView timeStartTv;

  /**
   * Parameters follow the field order, and several share the type TextView, so passing two of them
   * swapped would still compile.
   */
  protected ActivityVipHistoryDebtDocNetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonBottomStatLayoutBinding bottomStatLayout, TextView cancelBtn,
      TextView findBtn, SwipeRefreshLayout pullToRefreshLayout, RecyclerView recyclerView,
      EditText searchEt, CommonSearchWithFindLayoutBinding searchWithFindLayout, TextView timeEndTv,
      TextView timeStartTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomStatLayout = bottomStatLayout;
    this.cancelBtn = cancelBtn;
    this.findBtn = findBtn;
    this.pullToRefreshLayout = pullToRefreshLayout;
    this.recyclerView = recyclerView;
    this.searchEt = searchEt;
    this.searchWithFindLayout = searchWithFindLayout;
    this.timeEndTv = timeEndTv;
    this.timeStartTv = timeStartTv;
  }
}
