/*
 * Connects the dialog's OK and cancel buttons, found by id under the given root view, to the
 * fragment's onViewClicked through debounced click listeners, and keeps the views so unbind can
 * detach them.
 */
package com.albefen.lcyg.czb.setting.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class OrderCloseDialogFragment_ViewBinding implements Unbinder {
  private OrderCloseDialogFragment target;

  private View viewDialogOkBtn;

  private View viewDialogCancelBtn;

  @UiThread
  public OrderCloseDialogFragment_ViewBinding(final OrderCloseDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, so the layout must contain both buttons.
    view = Utils.findRequiredView(source, R.id.dialog_ok_btn, "method 'onViewClicked'");
    viewDialogOkBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_cancel_btn, "method 'onViewClicked'");
    viewDialogCancelBtn = view;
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
    // Clearing target first makes a second unbind call throw instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Listeners are removed before the references are dropped so the buttons no longer hold a
    // callback into the fragment.
    viewDialogOkBtn.setOnClickListener(null);
    viewDialogOkBtn = null;
    viewDialogCancelBtn.setOnClickListener(null);
    viewDialogCancelBtn = null;
  }
}
