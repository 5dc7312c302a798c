/*
 * Wires the sale revise screen's submit button and bottom layout to the activity's single
 * onViewClicked handler through debouncing click listeners. Each view is kept so that unbind can
 * clear its listener.
 */
package com.albefen.lcyg.czb.sale.activity.revise;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class SaleReviseActivity_ViewBinding implements Unbinder {
  private SaleReviseActivity target;

  private View bottomLayoutView;

  private View submitBtnView;

  @UiThread
  public SaleReviseActivity_ViewBinding(final SaleReviseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, so a missing view fails when binding
    // rather than on the first tap.
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onViewClicked'");
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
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
    // target doubles as the bound flag. A second call to unbind throws instead of using the view
    // fields it already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    bottomLayoutView.setOnClickListener(null);
    bottomLayoutView = null;
  }
}
