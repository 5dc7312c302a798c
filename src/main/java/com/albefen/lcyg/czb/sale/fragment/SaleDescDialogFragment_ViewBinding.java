/*
 * Connects the recent icon and the OK and cancel buttons of the description dialog to
 * SaleDescDialogFragment.onViewClicked through ButterKnife. Each view is found by id and given a
 * debouncing click listener; unbind removes the listeners and clears the references.
 */
package com.albefen.lcyg.czb.sale.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class SaleDescDialogFragment_ViewBinding implements Unbinder {
  private SaleDescDialogFragment target;

  private View recentView;

  private View okView;

  private View cancelView;

  @UiThread
  public SaleDescDialogFragment_ViewBinding(final SaleDescDialogFragment target, View source) {
    this.target = target;

    View view;
    // A required view, so a layout without this id fails while binding, before any click.
    view = Utils.findRequiredView(source, R.id.recent_iv, "method 'onViewClicked'");
    recentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_ok_btn, "method 'onViewClicked'");
    okView = view;
    // Debouncing keeps a quick double tap from dismissing twice or sending two recent-data
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_cancel_btn, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Unbinding twice throws, because target is set to null on the first call.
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
