/*
 * Holds final references to the fifteen views of one screen layout, so callers reach them without
 * looking views up by id. The abstract class only stores what its constructor receives. The
 * concrete subclass finds each view in the inflated tree and passes it in, and the root view and
 * binding component go on to ViewDataBinding.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.albefen.lcyg.czb.core.ui.ByToolbar;

public abstract class ActivityVipSqzdBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final SwipeRefreshLayout pullToRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout searchLayout;

  @NonNull
  public final TextView selectAllBtn;

  @NonNull
  public final Button shareBtn;

  @NonNull
  public final TextView sortTv;

  /**
   * Typed as TextView although it is named as a separator, so the subclass cast fails at
   * construction if the layout puts another widget type at that id.
   */
  @NonNull
  public final TextView splitLine;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final TextView timeEndTv;

  @NonNull
  public final RelativeLayout timeLayout;

  @NonNull
  public final TextView timeStartTv;

  @NonNull
  public final ByToolbar toolbar;

  @NonNull
  public final TextView totalCountTv;

  @NonNull
  public final TextView totalMoneyTv;

  /**
   * Parameters follow the alphabetical order of the fields, not the order of the views in the
   * layout, so a subclass must match each argument by meaning and not by position.
   * _localFieldCount tells the base class how many observable fields to track.
   */
  protected ActivityVipSqzdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout bottomLayout, SwipeRefreshLayout pullToRefreshLayout,
      RecyclerView recyclerView, RelativeLayout searchLayout, TextView selectAllBtn,
      Button shareBtn, TextView sortTv, TextView splitLine, Button submitBtn, TextView timeEndTv,
      RelativeLayout timeLayout, TextView timeStartTv, ByToolbar toolbar, TextView totalCountTv,
      TextView totalMoneyTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.pullToRefreshLayout = pullToRefreshLayout;
    this.recyclerView = recyclerView;
    this.searchLayout = searchLayout;
    this.selectAllBtn = selectAllBtn;
    this.shareBtn = shareBtn;
    this.sortTv = sortTv;
    this.splitLine = splitLine;
    this.submitBtn = submitBtn;
    this.timeEndTv = timeEndTv;
    this.timeLayout = timeLayout;
    this.timeStartTv = timeStartTv;
    this.toolbar = toolbar;
    this.totalCountTv = totalCountTv;
    this.totalMoneyTv = totalMoneyTv;
  }
}
