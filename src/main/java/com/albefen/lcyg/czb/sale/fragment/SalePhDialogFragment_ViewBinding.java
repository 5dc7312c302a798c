/*
 * Connects the OK and cancel buttons of the sale dialog's view to
 * SalePhDialogFragment.onViewClicked, passing the clicked view so the fragment can tell the
 * buttons apart by id. Both views are kept so unbind can remove their listeners.
 */
package com.albefen.lcyg.czb.sale.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class SalePhDialogFragment_ViewBinding implements Unbinder {
  private SalePhDialogFragment target;

  private View okBtnView;

  private View cancelBtnView;

  @UiThread
  public SalePhDialogFragment_ViewBinding(final SalePhDialogFragment target, View source) {
    this.target = target;

    View view;
    // Fails at bind time if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.dialog_ok_btn, "method 'onViewClicked'");
    okBtnView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_cancel_btn, "method 'onViewClicked'");
    cancelBtnView = view;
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
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    okBtnView.setOnClickListener(null);
    okBtnView = null;
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
  }
}
