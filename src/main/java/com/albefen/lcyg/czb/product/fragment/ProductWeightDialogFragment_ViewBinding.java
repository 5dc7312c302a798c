/*
 * Connects the four clickable views of ProductWeightDialogFragment's layout to its onViewClicked,
 * and undoes that wiring in unbind. The constructor looks up each view by id and keeps a reference
 * for unbind. Each view gets a DebouncingOnClickListener, so rapid repeat taps are dropped. unbind
 * detaches every listener and nulls the fields.
 */
package com.albefen.lcyg.czb.product.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class ProductWeightDialogFragment_ViewBinding implements Unbinder {
  private ProductWeightDialogFragment target;

  private View rbtn01View;
  private View rbtn02View;
  private View okBtnView;
  private View cancelBtnView;

  @UiThread
  public ProductWeightDialogFragment_ViewBinding(final ProductWeightDialogFragment target,
      View source) {
    // A non-null target also serves as the "still bound" flag that unbind checks.
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, naming the method in its message. A
    // layout missing any of these ids therefore fails at bind time, not on click.
    view = Utils.findRequiredView(source, R.id.product_rbtn_01, "method 'onViewClicked'");
    rbtn01View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.product_rbtn_02, "method 'onViewClicked'");
    rbtn02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_ok_btn, "method 'onViewClicked'");
    okBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_cancel_btn, "method 'onViewClicked'");
    cancelBtnView = view;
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
    // A second unbind fails fast instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listeners stops the views from calling back into the fragment after unbind.
    rbtn01View.setOnClickListener(null);
    rbtn01View = null;
    rbtn02View.setOnClickListener(null);
    rbtn02View = null;
    okBtnView.setOnClickListener(null);
    okBtnView = null;
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
  }
}
