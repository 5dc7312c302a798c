/*
 * Wires the clicks on the start time, end time and bottom bar views of SzDocNetActivity to the
 * activity's onSimpleViewClicked handler. It keeps each view so unbind can remove those listeners
 * and drop its references.
 */
package com.albefen.lcyg.czb.sz.activity.doc;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class SzDocNetActivity_ViewBinding implements Unbinder {
  private SzDocNetActivity target;

  private View timeStartView;

  private View timeEndView;

  private View bottomLayoutView;

  @UiThread
  public SzDocNetActivity_ViewBinding(final SzDocNetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView uses the description string only in its error when the id is absent from
    // the layout.
    view = Utils.findRequiredView(source, R.id.time_start_tv, "method 'onViewClicked'");
    timeStartView = view;
    // All three views call onSimpleViewClicked, which tells them apart by the view passed in.
    view.setOnClickListener(v -> target.onSimpleViewClicked(v));
    view = Utils.findRequiredView(source, R.id.time_end_tv, "method 'onViewClicked'");
    timeEndView = view;
    view.setOnClickListener(v -> target.onSimpleViewClicked(v));
    view = Utils.findRequiredView(source, R.id.bottom_layout, "method 'onViewClicked'");
    bottomLayoutView = view;
    view.setOnClickListener(v -> target.onSimpleViewClicked(v));
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops the lambdas that hold the activity, so the views no longer
    // reach it after unbind.
    timeStartView.setOnClickListener(null);
    timeStartView = null;
    timeEndView.setOnClickListener(null);
    timeEndView = null;
    bottomLayoutView.setOnClickListener(null);
    bottomLayoutView = null;
  }
}
