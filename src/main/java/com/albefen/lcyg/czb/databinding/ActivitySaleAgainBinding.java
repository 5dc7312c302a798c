/*
 * Declares non-null references to fourteen views of the sale-again screen: an app bar, a
 * coordinator container, a linear layout and a relative header layout, three images, two lists,
 * title, count and total labels, a submit button and a toolbar. A subclass resolves them and
 * passes them to the protected constructor, which stores each one once. Nothing here observes data
 * or schedules binding passes.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.albefen.lcyg.czb.core.ui.ByToolbar;

public abstract class ActivitySaleAgainBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final RecyclerView firstRecycler;

  @NonNull
  public final RecyclerView secondRecycler;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final ByToolbar toolbar;

  @NonNull
  public final TextView countTv;

  @NonNull
  public final TextView totalTv;

  /**
   * Parameters are not grouped by kind; for example, coordinatorLayout sits between firstImage and
   * secondImage. A subclass must therefore match each view to its exact position.
   */
  protected ActivitySaleAgainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, LinearLayout linearLayout, ImageView firstImage,
      CoordinatorLayout coordinatorLayout, ImageView secondImage, ImageView thirdImage,
      RecyclerView firstRecycler, RecyclerView secondRecycler, RelativeLayout headerLayout,
      TextView titleTv, Button submitBtn, ByToolbar toolbar, TextView countTv, TextView totalTv) {
    // The base class keeps the root view and binding component and sizes its observer slots from
    // the field count before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.linearLayout = linearLayout;
    this.firstImage = firstImage;
    this.coordinatorLayout = coordinatorLayout;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.firstRecycler = firstRecycler;
    this.secondRecycler = secondRecycler;
    this.headerLayout = headerLayout;
    this.titleTv = titleTv;
    this.submitBtn = submitBtn;
    this.toolbar = toolbar;
    this.countTv = countTv;
    this.totalTv = totalTv;
  }
}
