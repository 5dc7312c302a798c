/*
 * Wires five views of the revise screen to its onViewClicked method. Each view is looked up by id,
 * given a debouncing click listener and kept in a field. unbind then detaches each listener and
 * clears each reference. findRequiredView throws if an id is missing from the layout.
 */
package com.albefen.lcyg.czb.sale.activity.gd;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class SaleGdReviseActivity_ViewBinding implements Unbinder {
  private SaleGdReviseActivity target;

  private View selectLayoutView;

  private View clearSelectBtnView;

  private View saveBtnView;

  private View submitBtnView;

  private View bottomLayoutView;

  @UiThread
  public SaleGdReviseActivity_ViewBinding(final SaleGdReviseActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.select_layout, "method 'onViewClicked'");
    selectLayoutView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before forwarding the view to the
    // activity's single handler, which tells the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_select_btn, "method 'onViewClicked'");
    clearSelectBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_btn, "method 'onViewClicked'");
    saveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onViewClicked'");
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_layout, "method 'onViewClicked'");
    bottomLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops the anonymous listener's captured reference to the activity, so
    // the views no longer keep it reachable.
    selectLayoutView.setOnClickListener(null);
    selectLayoutView = null;
    clearSelectBtnView.setOnClickListener(null);
    clearSelectBtnView = null;
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    bottomLayoutView.setOnClickListener(null);
    bottomLayoutView = null;
  }
}
