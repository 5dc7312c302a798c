/*
 * Declares an abstract binding that exposes nine views of one layout as public final fields: a
 * search field and image, two plain views, a refresh container with its list, a RelativeLayout, a
 * toolbar and a count label. The constructor stores whatever views a subclass passes, and callers
 * use the fields afterwards.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.albefen.lcyg.czb.core.ui.ByToolbar;

public abstract class ActivityShipperWechatSelectedBinding extends ViewDataBinding {
  @NonNull
  public final EditText findEt;

  @NonNull
  public final ImageView findImg;

  /**
   * line1 and line2 are typed as plain View, so only View methods are available on them without a
   * cast.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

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
   * Each argument is stored in the field of the same name; the base class gets the root and local
   * field count first.
   */
  protected ActivityShipperWechatSelectedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText findEt, ImageView findImg, View line1, View line2,
      SwipeRefreshLayout pullToRefreshLayout, RecyclerView recyclerView,
      RelativeLayout relativeLayout, ByToolbar toolbar, TextView totalCountTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.findEt = findEt;
    this.findImg = findImg;
    this.line1 = line1;
    this.line2 = line2;
    this.pullToRefreshLayout = pullToRefreshLayout;
    this.recyclerView = recyclerView;
    this.relativeLayout = relativeLayout;
    this.toolbar = toolbar;
    this.totalCountTv = totalCountTv;
  }
}
