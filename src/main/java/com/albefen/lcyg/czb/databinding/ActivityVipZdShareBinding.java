/*
 * Exposes a layout's bill and today-bill labels, its search field and icon, its pull-to-refresh
 * container, its list, a share label, a sort icon and a record-count label as public final fields.
 * The constructor forwards the binding component, root and local field count to ViewDataBinding,
 * then stores each view it is given without change.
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

public abstract class ActivityVipZdShareBinding extends ViewDataBinding {
  @NonNull
  public final TextView billTv;

  @NonNull
  public final EditText findEt;

  @NonNull
  public final ImageView findImg;

  @NonNull
  public final SwipeRefreshLayout pullToRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView shareTv;

  @NonNull
  public final ImageView sortIv;

  @NonNull
  public final TextView todayBillTv;

  @NonNull
  public final TextView totalRecordCountTv;

  /**
   * The parameter order decides the field wiring. Two ImageView parameters, findImg and sortIv,
   * could be swapped by a caller without any compile error.
   */
  protected ActivityVipZdShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView billTv, EditText findEt, ImageView findImg, SwipeRefreshLayout pullToRefreshLayout,
      RecyclerView recyclerView, TextView shareTv, ImageView sortIv, TextView todayBillTv,
      TextView totalRecordCountTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.billTv = billTv;
    this.findEt = findEt;
    this.findImg = findImg;
    this.pullToRefreshLayout = pullToRefreshLayout;
    this.recyclerView = recyclerView;
    this.shareTv = shareTv;
    this.sortIv = sortIv;
    this.todayBillTv = todayBillTv;
    this.totalRecordCountTv = totalRecordCountTv;
  }
}
