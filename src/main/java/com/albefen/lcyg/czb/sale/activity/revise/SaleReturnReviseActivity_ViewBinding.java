/*
 * Connects two views of the sale return revise screen to the activity. The constructor finds the
 * submit button and the bottom layout, and taps on either go to the same onViewClicked, which can
 * tell them apart only by the View it receives. Both views are kept in fields so that unbind can
 * later detach the listeners it set.
 */
package com.albefen.lcyg.czb.sale.activity.revise;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class SaleReturnReviseActivity_ViewBinding implements Unbinder {
  private SaleReturnReviseActivity target;

  private View bottomLayoutView;

  private View submitBtnView;

  @UiThread
  public SaleReturnReviseActivity_ViewBinding(final SaleReturnReviseActivity target, View source) {
    this.target = target;

    View view;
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
    // A null target means unbind already ran. Throwing here stops the view fields below, which are
    // already null, from being used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    bottomLayoutView.setOnClickListener(null);
    bottomLayoutView = null;
  }
}
