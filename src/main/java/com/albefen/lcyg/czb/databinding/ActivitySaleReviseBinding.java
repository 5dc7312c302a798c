/*
 * Holds final references to 30 views of one layout, so callers can reach them by field. They
 * include four RecyclerViews, a ByToolbar and five LinearLayout containers. The protected
 * constructor takes all 30 in alphabetical field order. It passes the binding component, root and
 * local field count to ViewDataBinding first, then stores each view.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.albefen.lcyg.czb.core.ui.ByToolbar;

public abstract class ActivitySaleReviseBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout appBarLayout;

  @NonNull
  public final ImageView basketDelIv;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView clearSelectBtn;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout coordinatorLayout;

  @NonNull
  public final TextView dragLeftTv;

  @NonNull
  public final TextView dragRightTv;

  @NonNull
  public final ImageView extraDelIv;

  /**
   * layout and layout1 are typed only as View, so anything beyond View's methods needs a cast.
   */
  @NonNull
  public final View layout;

  @NonNull
  public final View layout1;

  @NonNull
  public final ImageView productDelIv;

  @NonNull
  public final ImageView productImgIv;

  /**
   * There are four RecyclerViews here: productRecyclerView and productRv, and
   * productTypeRecyclerView and productTypeRv. All four share one type, so only the field name
   * decides which view a caller gets.
   */
  @NonNull
  public final RecyclerView productRecyclerView;

  @NonNull
  public final RecyclerView productRv;

  @NonNull
  public final RecyclerView productTypeRecyclerView;

  @NonNull
  public final RecyclerView productTypeRv;

  @NonNull
  public final TextView selectTv;

  @NonNull
  public final TextView statTv;

  @NonNull
  public final TextView submitBtn;

  /**
   * Named toolbar here, while the other shown bindings call their ByToolbar titleBar.
   */
  @NonNull
  public final ByToolbar toolbar;

  @NonNull
  public final TextView totalProductCountTv;

  @NonNull
  public final ImageView typeLeftIv;

  @NonNull
  public final ImageView typeRightIv;

  @NonNull
  public final TextView vipBoughtTimesTv;

  @NonNull
  public final TextView vipNameTv;

  @NonNull
  public final LinearLayout vipSelectLayout;

  @NonNull
  public final TextView vipStoreNameTv;

  @NonNull
  public final TextView vipStoreTv;

  @NonNull
  public final TextView vipTjCountTv;

  /**
   * Thirty parameters in field-name order. Runs of the same type, such as the four RecyclerViews,
   * mean swapped arguments still compile, so the subclass's slot-to-parameter list must follow
   * this order exactly.
   */
  protected ActivitySaleReviseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout appBarLayout, ImageView basketDelIv, LinearLayout bottomLayout,
      TextView clearSelectBtn, LinearLayout contentLayout, LinearLayout coordinatorLayout,
      TextView dragLeftTv, TextView dragRightTv, ImageView extraDelIv, View layout, View layout1,
      ImageView productDelIv, ImageView productImgIv, RecyclerView productRecyclerView,
      RecyclerView productRv, RecyclerView productTypeRecyclerView, RecyclerView productTypeRv,
      TextView selectTv, TextView statTv, TextView submitBtn, ByToolbar toolbar,
      TextView totalProductCountTv, ImageView typeLeftIv, ImageView typeRightIv,
      TextView vipBoughtTimesTv, TextView vipNameTv, LinearLayout vipSelectLayout,
      TextView vipStoreNameTv, TextView vipStoreTv, TextView vipTjCountTv) {
    // _localFieldCount sizes the set of observed fields that ViewDataBinding keeps listeners for.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.basketDelIv = basketDelIv;
    this.bottomLayout = bottomLayout;
    this.clearSelectBtn = clearSelectBtn;
    this.contentLayout = contentLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.dragLeftTv = dragLeftTv;
    this.dragRightTv = dragRightTv;
    this.extraDelIv = extraDelIv;
    this.layout = layout;
    this.layout1 = layout1;
    this.productDelIv = productDelIv;
    this.productImgIv = productImgIv;
    this.productRecyclerView = productRecyclerView;
    this.productRv = productRv;
    this.productTypeRecyclerView = productTypeRecyclerView;
    this.productTypeRv = productTypeRv;
    this.selectTv = selectTv;
    this.statTv = statTv;
    this.submitBtn = submitBtn;
    this.toolbar = toolbar;
    this.totalProductCountTv = totalProductCountTv;
    this.typeLeftIv = typeLeftIv;
    this.typeRightIv = typeRightIv;
    this.vipBoughtTimesTv = vipBoughtTimesTv;
    this.vipNameTv = vipNameTv;
    this.vipSelectLayout = vipSelectLayout;
    this.vipStoreNameTv = vipStoreNameTv;
    this.vipStoreTv = vipStoreTv;
    this.vipTjCountTv = vipTjCountTv;
  }
}
