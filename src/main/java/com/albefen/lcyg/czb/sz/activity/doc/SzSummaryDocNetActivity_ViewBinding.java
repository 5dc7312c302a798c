/*
 * Attaches click listeners to the start time, end time and bottom bar views of
 * SzSummaryDocNetActivity. It keeps those views so unbind can remove the listeners. Each view gets
 * its own listener object, built with this binding and the target activity.
 */
package com.albefen.lcyg.czb.sz.activity.doc;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class SzSummaryDocNetActivity_ViewBinding implements Unbinder {
  private SzSummaryDocNetActivity target;

  private View timeStartView;

  private View timeEndView;

  private View bottomLayoutView;

  @UiThread
  public SzSummaryDocNetActivity_ViewBinding(final SzSummaryDocNetActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing from the layout, findRequiredView fails and uses this description in
    // its message.
    view = Utils.findRequiredView(source, R.id.time_start_tv, "method 'onViewClicked'");
    timeStartView = view;
    // A separate listener class is used for each view, each built with this binding and the
    // target.
    view.setOnClickListener(new SummaryStartTimeClick(this, target));
    view = Utils.findRequiredView(source, R.id.time_end_tv, "method 'onViewClicked'");
    timeEndView = view;
    view.setOnClickListener(new SummaryEndTimeClick(this, target));
    view = Utils.findRequiredView(source, R.id.bottom_layout, "method 'onViewClicked'");
    bottomLayoutView = view;
    view.setOnClickListener(new SummaryBottomClick(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    // target doubles as the bound flag, so unbinding a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is removed and each view reference dropped, so nothing here keeps the activity
    // alive after unbind.
    timeStartView.setOnClickListener(null);
    timeStartView = null;
    timeEndView.setOnClickListener(null);
    timeEndView = null;
    bottomLayoutView.setOnClickListener(null);
    bottomLayoutView = null;
  }
}
