/*
 * Exposes the views of a list screen as public final fields: a toolbar, a search row with an input
 * and an image, a plain View, a SwipeRefreshLayout around a RecyclerView, and a bottom layout with
 * two count labels. A subclass finds these views and passes them to the protected constructor,
 * which stores them after the ViewDataBinding setup.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.albefen.lcyg.czb.core.ui.ByToolbar;

public abstract class ActivityOrderWechatBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final EditText findEt;

  @NonNull
  public final ImageView findImg;

  @NonNull
  public final SwipeRefreshLayout pullToRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final ByToolbar toolbar;

  @NonNull
  public final TextView totalCountTv;

  @NonNull
  public final TextView totalRecordCountTv;

  /**
   * This field is typed only as View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View view01;

  /**
   * Each argument is kept as passed; subclasses must supply non-null views in exactly this order,
   * because several share a type, such as the two count TextViews, and a swap would still compile.
   */
  protected ActivityOrderWechatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomLayout, EditText findEt, ImageView findImg,
      SwipeRefreshLayout pullToRefreshLayout, RecyclerView recyclerView,
      RelativeLayout relativeLayout, ByToolbar toolbar, TextView totalCountTv,
      TextView totalRecordCountTv, View view01) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.findEt = findEt;
    this.findImg = findImg;
    this.pullToRefreshLayout = pullToRefreshLayout;
    this.recyclerView = recyclerView;
    this.relativeLayout = relativeLayout;
    this.toolbar = toolbar;
    this.totalCountTv = totalCountTv;
    this.totalRecordCountTv = totalRecordCountTv;
    this.view01 = view01;
  }
}
