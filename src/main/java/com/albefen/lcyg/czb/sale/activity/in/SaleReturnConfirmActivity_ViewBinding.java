/*
 * Butter Knife binding for SaleReturnConfirmActivity, with no base binding. It sends debounced
 * taps on submit_btn and total_number_tv to onViewClicked, which passes them through the
 * activity's own fast-click guard. unbind detaches both listeners.
 */
package com.albefen.lcyg.czb.sale.activity.in;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class SaleReturnConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; this null check guards against a second unbind.
   */
  private SaleReturnConfirmActivity target;

  private View viewSubmit;

  private View viewTotalNumber;

  @UiThread
  public SaleReturnConfirmActivity_ViewBinding(SaleReturnConfirmActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onViewClicked'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity dispatches on the view id, so both buttons share this one method.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.total_number_tv, "method 'onViewClicked'");
    viewTotalNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Listeners are detached so the views no longer hold the activity after unbind.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewTotalNumber.setOnClickListener(null);
    viewTotalNumber = null;
  }
}
