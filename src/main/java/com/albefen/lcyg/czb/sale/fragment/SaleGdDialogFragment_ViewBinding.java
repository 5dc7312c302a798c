/*
 * Wires the three buttons of SaleGdDialogFragment to its onViewClicked and removes those listeners
 * again in unbind. The constructor expects the dialog's root view, and findRequiredView fails if
 * any of the three ids is missing from it. unbind may run only once; a second call throws
 * IllegalStateException.
 */
package com.albefen.lcyg.czb.sale.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class SaleGdDialogFragment_ViewBinding implements Unbinder {
  private SaleGdDialogFragment target;

  private View recentView;

  private View okView;

  private View cancelView;

  @UiThread
  public SaleGdDialogFragment_ViewBinding(SaleGdDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.recent_iv, "method 'onViewClicked'");
    recentView = view;
    // The debouncing listener ignores a tap that arrives before the previous one has been
    // processed, which keeps a quick double tap from calling onViewClicked twice.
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
