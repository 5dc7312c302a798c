/*
 * Connects the recent icon and the OK and cancel buttons of the dialog layout to the fragment's
 * onViewClicked. The constructor finds each view in source, keeps a reference to it and attaches a
 * debouncing click listener. unbind detaches all three listeners and clears the references. A
 * second unbind call throws because target is already null.
 */
package com.albefen.lcyg.czb.sale.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class SaleGd4RevisePriceDialogFragment_ViewBinding implements Unbinder {
  private SaleGd4RevisePriceDialogFragment target;

  /**
   * The views are kept so that unbind can remove their listeners.
   */
  private View recentView;

  private View okView;

  private View cancelView;

  @UiThread
  public SaleGd4RevisePriceDialogFragment_ViewBinding(SaleGd4RevisePriceDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from source; the text names the bound method for the error
    // message.
    view = Utils.findRequiredView(source, R.id.recent_iv, "method 'onViewClicked'");
    recentView = view;
    // A click that follows another before the first has been handled is dropped, so onViewClicked
    // is not entered twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_ok_btn, "method 'onViewClicked'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_cancel_btn, "method 'onViewClicked'");
    cancelView = view;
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
    // Clearing target first makes any later call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    recentView.setOnClickListener(null);
    recentView = null;
    okView.setOnClickListener(null);
    okView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
