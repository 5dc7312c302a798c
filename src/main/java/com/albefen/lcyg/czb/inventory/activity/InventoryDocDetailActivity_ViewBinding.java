/*
 * Binds the print button of InventoryDocDetailActivity to onViewClicked through a debouncing
 * listener, and removes that binding in unbind.
 */
package com.albefen.lcyg.czb.inventory.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class InventoryDocDetailActivity_ViewBinding implements Unbinder {
  private InventoryDocDetailActivity target;

  private View printCenterView;

  @UiThread
  public InventoryDocDetailActivity_ViewBinding(final InventoryDocDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails if print_center_btn is absent, naming the bound method in its
    // message.
    view = Utils.findRequiredView(source, R.id.print_center_btn, "method 'onViewClicked'");
    printCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind fails fast. Otherwise target and the button's listener are cleared, dropping
    // both references to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    printCenterView.setOnClickListener(null);
    printCenterView = null;
  }
}
