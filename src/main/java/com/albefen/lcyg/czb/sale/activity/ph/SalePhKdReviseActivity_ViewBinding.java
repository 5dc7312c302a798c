/*
 * Binds the submit button and the bottom layout of SalePhKdReviseActivity so that a tap on either,
 * filtered through DebouncingOnClickListener, reaches the activity's onViewClicked with the tapped
 * view. unbind detaches both listeners and may be called only once; a second call throws
 * IllegalStateException.
 */
package com.albefen.lcyg.czb.sale.activity.ph;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class SalePhKdReviseActivity_ViewBinding implements Unbinder {
  private SalePhKdReviseActivity target;

  private View submitView;

  private View bottomLayoutView;

  @UiThread
  public SalePhKdReviseActivity_ViewBinding(final SalePhKdReviseActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The whole bottom layout, not just a child of it, is made clickable and routed to the same
    // handler as submit_btn.
    view = Utils.findRequiredView(source, R.id.bottom_layout, "method 'onViewClicked'");
    bottomLayoutView = view;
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
    // Clearing target first makes any later unbind fail fast.
    target = null;

    submitView.setOnClickListener(null);
    submitView = null;
    bottomLayoutView.setOnClickListener(null);
    bottomLayoutView = null;
  }
}
