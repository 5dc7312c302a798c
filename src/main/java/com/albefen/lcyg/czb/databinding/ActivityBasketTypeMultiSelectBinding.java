/*
 * Holds typed view references for the multi-select version of the basket-type screen: a toolbar, a
 * search row, a TextView allTv, a separator, a pull-to-refresh list, and a bottom bar with a count
 * text and a submit button. ActivityBasketTypeMultiSelectBindingImpl passes each view to the
 * protected constructor, which assigns the final fields once, after the ViewDataBinding base has
 * taken the root view.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.albefen.lcyg.czb.core.ui.ByToolbar;

public abstract class ActivityBasketTypeMultiSelectBinding extends ViewDataBinding {
  @NonNull
  public final TextView allTv;

  @NonNull
  public final RelativeLayout bottomLayout;

  /**
   * Declared as a plain EditText, while ActivityBasketTypeBinding declares its findEt as
   * CustomHintEditText, so the two fields have different types.
   */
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
  public final Button submitBtn;

  @NonNull
  public final ByToolbar toolbar;

  @NonNull
  public final TextView totalCountTv;

  /**
   * Parameters are in alphabetical order by field name, and the subclass must pass its views in
   * exactly this order.
   */
  protected ActivityBasketTypeMultiSelectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView allTv, RelativeLayout bottomLayout, EditText findEt,
      ImageView findImg, View line, SwipeRefreshLayout pullToRefreshLayout,
      RecyclerView recyclerView, RelativeLayout relativeLayout, Button submitBtn,
      ByToolbar toolbar, TextView totalCountTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allTv = allTv;
    this.bottomLayout = bottomLayout;
    this.findEt = findEt;
    this.findImg = findImg;
    this.line = line;
    this.pullToRefreshLayout = pullToRefreshLayout;
    this.recyclerView = recyclerView;
    this.relativeLayout = relativeLayout;
    this.submitBtn = submitBtn;
    this.toolbar = toolbar;
    this.totalCountTv = totalCountTv;
  }
}
