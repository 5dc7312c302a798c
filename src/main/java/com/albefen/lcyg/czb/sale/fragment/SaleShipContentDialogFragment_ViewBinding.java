/*
 * Connects the submit button of the ship-content dialog to
 * SaleShipContentDialogFragment.onViewClicked, through a debouncing listener that drops rapid
 * repeat taps. The button is kept so unbind can remove its listener.
 */
package com.albefen.lcyg.czb.sale.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class SaleShipContentDialogFragment_ViewBinding implements Unbinder {
  private SaleShipContentDialogFragment target;

  private View submitBtnView;

  @UiThread
  public SaleShipContentDialogFragment_ViewBinding(final SaleShipContentDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Fails at bind time if the layout has no submit_btn view.
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onViewClicked'");
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Unbinding twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
