/*
 * Wires six views inside the popup's source view to the popup's onViewClicked handler, and undoes
 * that wiring on unbind. The constructor looks up each view by resource id, keeps it in a field
 * and installs a DebouncingOnClickListener that forwards the clicked view to the target. unbind
 * drops the target, clears every listener and nulls every field. Because both methods share these
 * fields, unbind must come after construction and may run only once.
 */
package com.albefen.lcyg.czb.sale.popup;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class SaleShopCartPopup_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind; a null here marks the binding as already released.
   */
  private SaleShopCartPopup target;

  private View saleGdBtnView;

  private View salePhBtnView;

  private View clearBtnView;

  private View saveBtnView;

  private View submitBtnView;

  private View bottomLayoutView;

  @UiThread
  public SaleShopCartPopup_ViewBinding(final SaleShopCartPopup target, View source) {
    this.target = target;

    // findRequiredView fails when an id is absent from source, so a layout without one of these
    // six views stops construction instead of leaving a field null. The string names the binding
    // in that failure message.
    View view;
    view = Utils.findRequiredView(source, R.id.sale_gd_btn, "method 'onViewClicked'");
    saleGdBtnView = view;
    // All six listeners call the same onViewClicked, so the popup tells the buttons apart only by
    // the clicked view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.sale_ph_btn, "method 'onViewClicked'");
    salePhBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_btn, "method 'onViewClicked'");
    clearBtnView = view;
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
    // A second unbind stops here instead of reaching setOnClickListener on fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops the anonymous listener's captured reference to target, which
    // nulling the target field alone does not release.
    saleGdBtnView.setOnClickListener(null);
    saleGdBtnView = null;
    salePhBtnView.setOnClickListener(null);
    salePhBtnView = null;
    clearBtnView.setOnClickListener(null);
    clearBtnView = null;
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    bottomLayoutView.setOnClickListener(null);
    bottomLayoutView = null;
  }
}
