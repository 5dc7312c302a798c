/*
 * Holds typed view references for the basket-type list screen: a toolbar, a search row with an
 * edit field and an image, printBasketSettingTv, a separator view, a pull-to-refresh list, and a
 * bottom bar with a total count. ActivityBasketTypeBindingImpl looks up each view and hands it to
 * the protected constructor. That constructor assigns every final field once, after
 * ViewDataBinding has stored the root.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.albefen.lcyg.czb.core.ui.ByToolbar;
import com.albefen.lcyg.czb.core.ui.CustomHintEditText;
import com.albefen.lcyg.czb.core.ui.DrawableCenterTextView;

public abstract class ActivityBasketTypeBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final CustomHintEditText findEt;

  @NonNull
  public final ImageView findImg;

  /**
   * Declared only as View, so callers need a cast to use any subclass methods.
   */
  @NonNull
  public final View line;

  @NonNull
  public final DrawableCenterTextView printBasketSettingTv;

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
   * Parameters arrive in alphabetical field order, not layout order.
   * ActivityBasketTypeBindingImpl's argument list must follow the same order, or a cast fails at
   * construction.
   */
  protected ActivityBasketTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout bottomLayout, CustomHintEditText findEt, ImageView findImg, View line,
      DrawableCenterTextView printBasketSettingTv, SwipeRefreshLayout pullToRefreshLayout,
      RecyclerView recyclerView, RelativeLayout relativeLayout, ByToolbar toolbar,
      TextView totalCountTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.findEt = findEt;
    this.findImg = findImg;
    this.line = line;
    this.printBasketSettingTv = printBasketSettingTv;
    this.pullToRefreshLayout = pullToRefreshLayout;
    this.recyclerView = recyclerView;
    this.relativeLayout = relativeLayout;
    this.toolbar = toolbar;
    this.totalCountTv = totalCountTv;
  }
}
