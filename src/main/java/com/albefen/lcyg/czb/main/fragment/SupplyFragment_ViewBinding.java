/*
 * Binds five views of the supply layout so each click calls SupplyFragment.onClick, through
 * ButterKnife's DebouncingOnClickListener. The constructor finds each view by id in source, stores
 * it and sets its listener. unbind uses the stored fields to detach every listener and clear every
 * reference. All five share one handler, so onClick must distinguish them by the view passed in. A
 * second unbind is rejected because target is null after the first.
 */
package com.albefen.lcyg.czb.main.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class SupplyFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; its null value is how unbind detects an earlier call.
   */
  private SupplyFragment target;

  /**
   * The view fields exist only so unbind can remove their listeners.
   */
  private View selectLayout;

  private View recentSupplierView;

  private View clearSelectButton;

  private View submitButton;

  private View bottomLayout;

  @UiThread
  public SupplyFragment_ViewBinding(final SupplyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, with 'method onClick' in its message, when the id is missing, so
    // each id must be present in the layout.
    view = Utils.findRequiredView(source, R.id.select_layout, "method 'onClick'");
    selectLayout = view;
    // The anonymous listener captures target, keeping the fragment reachable from the view until
    // unbind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.recent_supplier_iv, "method 'onClick'");
    recentSupplierView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_select_btn, "method 'onClick'");
    clearSelectButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onClick'");
    submitButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_layout, "method 'onClick'");
    bottomLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // After the first unbind target is null, so calling again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops its captured fragment reference; nulling the field then
    // releases the view.
    selectLayout.setOnClickListener(null);
    selectLayout = null;
    recentSupplierView.setOnClickListener(null);
    recentSupplierView = null;
    clearSelectButton.setOnClickListener(null);
    clearSelectButton = null;
    submitButton.setOnClickListener(null);
    submitButton = null;
    bottomLayout.setOnClickListener(null);
    bottomLayout = null;
  }
}
