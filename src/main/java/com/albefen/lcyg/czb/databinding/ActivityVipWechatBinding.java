/*
 * Exposes a layout's search field and search icon, its pull-to-refresh container, its list, a
 * SortUpDownView, a custom toolbar and two count labels as public final fields. The constructor
 * forwards the binding component, root and local field count to ViewDataBinding, then stores each
 * supplied view once.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.albefen.lcyg.czb.core.ui.ByToolbar;
import com.albefen.lcyg.czb.core.ui.SortUpDownView;

public abstract class ActivityVipWechatBinding extends ViewDataBinding {
  @NonNull
  public final EditText findEt;

  @NonNull
  public final ImageView findImg;

  @NonNull
  public final SwipeRefreshLayout pullToRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SortUpDownView sortUpDownView;

  @NonNull
  public final ByToolbar toolbar;

  @NonNull
  public final TextView totalCountTv;

  @NonNull
  public final TextView totalRecordCountTv;

  /**
   * Views must arrive in parameter order. Two TextView count labels sit side by side here, so
   * swapping them would still compile while showing each total in the other's label.
   */
  protected ActivityVipWechatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText findEt, ImageView findImg, SwipeRefreshLayout pullToRefreshLayout,
      RecyclerView recyclerView, SortUpDownView sortUpDownView, ByToolbar toolbar,
      TextView totalCountTv, TextView totalRecordCountTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.findEt = findEt;
    this.findImg = findImg;
    this.pullToRefreshLayout = pullToRefreshLayout;
    this.recyclerView = recyclerView;
    this.sortUpDownView = sortUpDownView;
    this.toolbar = toolbar;
    this.totalCountTv = totalCountTv;
    this.totalRecordCountTv = totalRecordCountTv;
  }
}
