/*
 * Connects the submit button and bottom layout views to InventoryCheckActivity.onViewClicked
 * through debouncing click listeners. The constructor finds both views, and unbind detaches the
 * listeners and drops every reference.
 */
package com.albefen.lcyg.czb.inventory.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class InventoryCheckActivity_ViewBinding implements Unbinder {

  private InventoryCheckActivity activity;

  private View viewSubmitBtn;

  private View viewBottomLayout;

  @UiThread
  public InventoryCheckActivity_ViewBinding(final InventoryCheckActivity activity, View source) {
    this.activity = activity;
    View view;
    // findRequiredView fails when the id is absent from source, so both views must exist in the
    // layout.
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onViewClicked'");
    viewSubmitBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_layout, "method 'onViewClicked'");
    viewBottomLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because the first one nulls activity.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    viewSubmitBtn.setOnClickListener(null);
    viewSubmitBtn = null;
    viewBottomLayout.setOnClickListener(null);
    viewBottomLayout = null;

  }
}
