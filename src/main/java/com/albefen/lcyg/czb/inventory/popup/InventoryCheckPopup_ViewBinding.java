/*
 * Wires the clear, submit and bottom-area views to the popup's onViewClicked through debouncing
 * click listeners, keeping each view so unbind can detach it. Each view is required, so a layout
 * without one of these ids fails when binding. unbind may run only once: a second call throws
 * IllegalStateException, and the first clears the target and every listener.
 */
package com.albefen.lcyg.czb.inventory.popup;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class InventoryCheckPopup_ViewBinding implements Unbinder {
  private InventoryCheckPopup target;

  private View viewSource;

  private View viewSource2;

  private View viewSource3;

  @UiThread
  public InventoryCheckPopup_ViewBinding(final InventoryCheckPopup target, View source) {
    this.target = target;

    View view;
    // The description text names the method in the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.clear_btn, "method 'onViewClicked'");
    viewSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onViewClicked'");
    viewSource2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_layout, "method 'onViewClicked'");
    viewSource3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource2.setOnClickListener(null);
    viewSource2 = null;
    viewSource3.setOnClickListener(null);
    viewSource3 = null;
  }
}
