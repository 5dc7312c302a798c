/*
 * Connects the four clickable views of the sale-complete dialog to
 * SaleCompleteDialogFragment.onViewClicked through ButterKnife. The constructor finds each view by
 * id and gives it a listener, and unbind later removes those listeners and drops the references.
 */
package com.albefen.lcyg.czb.sale.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class SaleCompleteDialogFragment_ViewBinding implements Unbinder {
  private SaleCompleteDialogFragment target;

  private View titleView;

  private View printView;

  private View cancelView;

  private View shareView;

  @UiThread
  public SaleCompleteDialogFragment_ViewBinding(final SaleCompleteDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails at once if the id is not in the inflated layout; the text names the
    // method that needed the view.
    view = Utils.findRequiredView(source, R.id.title_tv, "method 'onViewClicked'");
    titleView = view;
    // DebouncingOnClickListener drops fast repeat clicks, so one rapid double tap cannot print or
    // share twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.print_btn, "method 'onViewClicked'");
    printView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_btn, "method 'onViewClicked'");
    shareView = view;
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
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listeners stops the views from calling back into a fragment that no longer has
    // its bindings.
    titleView.setOnClickListener(null);
    titleView = null;
    printView.setOnClickListener(null);
    printView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
