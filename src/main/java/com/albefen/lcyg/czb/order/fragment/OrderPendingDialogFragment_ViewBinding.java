/*
 * Connects the dialog's four buttons to OrderPendingDialogFragment.onViewClicked and releases them
 * again. The constructor finds each required view inside the source view and sets a debouncing
 * click listener on it. unbind clears those listeners and references, and a second call throws
 * IllegalStateException.
 */
package com.albefen.lcyg.czb.order.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class OrderPendingDialogFragment_ViewBinding implements Unbinder {
  private OrderPendingDialogFragment target;

  private View allIgnoreView;

  private View rejectedView;

  private View approvedView;

  private View operateView;

  @UiThread
  public OrderPendingDialogFragment_ViewBinding(final OrderPendingDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the text names the bound
    // method in that error message.
    view = Utils.findRequiredView(source, R.id.all_ignore_tv, "method 'onViewClicked'");
    allIgnoreView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so
    // quick double taps reach the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rejected_btn, "method 'onViewClicked'");
    rejectedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.approved_btn, "method 'onViewClicked'");
    approvedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.operate_tv, "method 'onViewClicked'");
    operateView = view;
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
    // target doubles as the bound flag, so nulling it first makes a repeated unbind fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners stops clicks from reaching a fragment whose views have been released.
    allIgnoreView.setOnClickListener(null);
    allIgnoreView = null;
    rejectedView.setOnClickListener(null);
    rejectedView = null;
    approvedView.setOnClickListener(null);
    approvedView = null;
    operateView.setOnClickListener(null);
    operateView = null;
  }
}
