/*
 * Holds references to three TextViews and a LinearLayout that CommonBottomStatLayoutBindingImpl
 * finds and passes to the constructor, which stores each once in a public final field.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CommonBottomStatLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout dateRangeView;

  @NonNull
  public final TextView debtTv;

  @NonNull
  public final TextView recordCountTv;

  @NonNull
  public final TextView summaryTv;

  /**
   * Arguments arrive in field order, the reverse of their slot order: dateRangeView comes from
   * slot 4, summaryTv from slot 1.
   */
  protected CommonBottomStatLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout dateRangeView, TextView debtTv, TextView recordCountTv,
      TextView summaryTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateRangeView = dateRangeView;
    this.debtTv = debtTv;
    this.recordCountTv = recordCountTv;
    this.summaryTv = summaryTv;
  }
}
