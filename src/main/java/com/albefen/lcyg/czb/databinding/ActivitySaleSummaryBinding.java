/*
 * Exposes a bottom LinearLayout, two time TextViews and two nested bindings for included layouts.
 * Holding the nested bindings rather than their root views lets callers reach the included
 * layouts' own fields through one object. The Impl registers the nested bindings, so their rebinds
 * and lifecycle owner follow this binding.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySaleSummaryBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * This field is a binding, not a View; use its getRoot() to get the view.
   */
  @NonNull
  public final CommonBottomStatLayoutBinding bottomStatLayout;

  @NonNull
  public final CommonSearchWithFilterLayoutBinding searchWithFilterLayout;

  @NonNull
  public final TextView timeEndTv;

  @NonNull
  public final TextView timeStartTv;

  protected ActivitySaleSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomLayout, CommonBottomStatLayoutBinding bottomStatLayout,
      CommonSearchWithFilterLayoutBinding searchWithFilterLayout, TextView timeEndTv,
      TextView timeStartTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.bottomStatLayout = bottomStatLayout;
    this.searchWithFilterLayout = searchWithFilterLayout;
    this.timeEndTv = timeEndTv;
    this.timeStartTv = timeStartTv;
  }
}
