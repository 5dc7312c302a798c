/*
 * Holds typed view references for the basket-type selection screen: a toolbar, a search row, a
 * separator, a pull-to-refresh list, and a bottom bar with a total count.
 * ActivityBasketTypeSelectBindingImpl supplies each view through the protected constructor, which
 * assigns the final fields once, after the ViewDataBinding base has taken the root.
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

public abstract class ActivityBasketTypeSelectBinding extends ViewDataBinding {
  /**
   * Declared as a LinearLayout, while the related basket-type bindings declare bottomLayout as a
   * RelativeLayout.
   */
  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final EditText findEt;

  @NonNull
  public final ImageView findImg;

  @NonNull
  public final View line;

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

  /**
   * Parameters are in alphabetical field order, and the subclass's casts must follow it.
   */
  protected ActivityBasketTypeSelectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bottomLayout, EditText findEt, ImageView findImg, View line,
      SwipeRefreshLayout pullToRefreshLayout, RecyclerView recyclerView,
      RelativeLayout relativeLayout, ByToolbar toolbar, TextView totalCountTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.findEt = findEt;
    this.findImg = findImg;
    this.line = line;
    this.pullToRefreshLayout = pullToRefreshLayout;
    this.recyclerView = recyclerView;
    this.relativeLayout = relativeLayout;
    this.toolbar = toolbar;
    this.totalCountTv = totalCountTv;
  }
}
