/*
 * Declares typed references to the views of a screen: a title bar, a search box with an image, a
 * sort control, a list inside a pull-to-refresh container, a second list for search keys, and a
 * bottom strip with count and balance texts. All fields are final and are set only through the
 * protected constructor. A subclass calls that constructor after it has located each view, so
 * callers read the views directly without any lookup. Nothing here binds data; the base
 * ViewDataBinding keeps the root and schedules rebinds.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.albefen.lcyg.czb.core.ui.CustomHintEditText;
import com.albefen.lcyg.czb.core.ui.NumImageView;
import com.albefen.lcyg.czb.core.ui.SortUpDownView;

/**
 * Abstract, so an instance exists only through a subclass that has already found the views.
 */
public abstract class FragmentVipBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final CustomHintEditText findEt;

  @NonNull
  public final ImageView findImg;

  /**
   * Typed as plain View, so the layout may use any widget here; the subclass fills it from the
   * line1 id in the butterknife R class.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final SwipeRefreshLayout pullToRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final RecyclerView searchKeyRecyclerView;

  /**
   * Typed as SortUpDownView, but the subclass fills it from the view with id sort_tv, not from an
   * id matching this name.
   */
  @NonNull
  public final SortUpDownView sortUpDownView;

  @NonNull
  public final NumImageView titleBackBtn;

  @NonNull
  public final TextView titleDebugTv;

  @NonNull
  public final AppCompatTextView titleEndTv;

  @NonNull
  public final ImageView titleImageView;

  @NonNull
  public final TextView titleTextTv;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView totalBalanceTv;

  @NonNull
  public final TextView totalCountTv;

  /**
   * The view arguments are stored exactly as given, so a subclass must pass each view in the slot
   * of its matching field. _localFieldCount tells the base class how many observable fields to
   * track.
   */
  protected FragmentVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomLayout, CustomHintEditText findEt, ImageView findImg, View line1,
      SwipeRefreshLayout pullToRefreshLayout, RecyclerView recyclerView,
      RelativeLayout relativeLayout, RecyclerView searchKeyRecyclerView,
      SortUpDownView sortUpDownView, NumImageView titleBackBtn, TextView titleDebugTv,
      AppCompatTextView titleEndTv, ImageView titleImageView, TextView titleTextTv,
      ConstraintLayout toolbar, TextView totalBalanceTv, TextView totalCountTv) {
    // The base class receives the root and field count before any view is stored. The assignments
    // below do no checks, so a null passed in stays null despite the NonNull marks.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.findEt = findEt;
    this.findImg = findImg;
    this.line1 = line1;
    this.pullToRefreshLayout = pullToRefreshLayout;
    this.recyclerView = recyclerView;
    this.relativeLayout = relativeLayout;
    this.searchKeyRecyclerView = searchKeyRecyclerView;
    this.sortUpDownView = sortUpDownView;
    this.titleBackBtn = titleBackBtn;
    this.titleDebugTv = titleDebugTv;
    this.titleEndTv = titleEndTv;
    this.titleImageView = titleImageView;
    this.titleTextTv = titleTextTv;
    this.toolbar = toolbar;
    this.totalBalanceTv = totalBalanceTv;
    this.totalCountTv = totalCountTv;
  }
}
