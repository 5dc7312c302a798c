/*
 * Routes clicks on the submit button and on the total label to the activity's onViewClicked, which
 * tells them apart by view id, and removes both listeners on unbind.
 */
package com.albefen.lcyg.czb.supply.activity.in;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class SupplyConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind throws instead of detaching twice.
   */
  private SupplyConfirmActivity target;

  private View viewSubmit;

  private View viewTotalCount;

  @UiThread
  public SupplyConfirmActivity_ViewBinding(final SupplyConfirmActivity target, View source) {
    this.target = target;

    View view;
    // Both lookups throw if their view is missing from the layout, so a mismatch fails at bind
    // time.
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onViewClicked'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The view is passed as is, since onViewClicked takes a plain View and switches on its id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.total_count_tv, "method 'onViewClicked'");
    viewTotalCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaching the listeners drops the views' references to the activity.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewTotalCount.setOnClickListener(null);
    viewTotalCount = null;
  }
}
