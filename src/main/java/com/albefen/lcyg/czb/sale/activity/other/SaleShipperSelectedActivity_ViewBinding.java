/*
 * Finds the address and submit views in source and gives each a ButterKnife
 * DebouncingOnClickListener that calls SaleShipperSelectedActivity.onViewClicked. It keeps both
 * views so unbind can remove the listeners and drop the references.
 */
package com.albefen.lcyg.czb.sale.activity.other;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class SaleShipperSelectedActivity_ViewBinding implements Unbinder {
  private SaleShipperSelectedActivity target;

  private View addressSelectView;

  private View submitView;

  @UiThread
  public SaleShipperSelectedActivity_ViewBinding(final SaleShipperSelectedActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails if source has no view with this id; the message names the method that
    // needs it.
    view = Utils.findRequiredView(source, R.id.address_select_tv, "method 'onViewClicked'");
    addressSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onViewClicked'");
    submitView = view;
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
    // target is cleared on the first call, so unbinding a second time throws instead of touching
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    addressSelectView.setOnClickListener(null);
    addressSelectView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
