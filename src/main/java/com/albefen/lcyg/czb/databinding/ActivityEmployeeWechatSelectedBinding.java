/*
 * Gives callers seven views of a layout: three TextViews, an ImageView, a SwipeRefreshLayout, a
 * RecyclerView and an EditText. Each field is final and set once from the constructor argument of
 * the same name. The Impl subclass must cast every slot to the exact type listed here.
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

public abstract class ActivityEmployeeWechatSelectedBinding extends ViewDataBinding {
  @NonNull
  public final TextView backBtn;

  @NonNull
  public final ImageView findImg;

  @NonNull
  public final SwipeRefreshLayout pullToRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText titleSearchEt;

  @NonNull
  public final TextView titleTextTv;

  @NonNull
  public final TextView totalRecordCountTv;

  /**
   * Parameters come in field-name order. backBtn is first even though the Impl subclass reads it
   * from slot 4, so the order of arguments and of slots must not be confused when views are added.
   */
  protected ActivityEmployeeWechatSelectedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView backBtn, ImageView findImg,
      SwipeRefreshLayout pullToRefreshLayout, RecyclerView recyclerView, EditText titleSearchEt,
      TextView titleTextTv, TextView totalRecordCountTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.findImg = findImg;
    this.pullToRefreshLayout = pullToRefreshLayout;
    this.recyclerView = recyclerView;
    this.titleSearchEt = titleSearchEt;
    this.titleTextTv = titleTextTv;
    this.totalRecordCountTv = totalRecordCountTv;
  }
}
