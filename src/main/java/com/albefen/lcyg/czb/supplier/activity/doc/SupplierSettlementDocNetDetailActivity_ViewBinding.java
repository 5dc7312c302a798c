/*
 * Finds the reject and print buttons in the source view and routes their clicks to the activity's
 * onClick through DebouncingOnClickListener. It keeps the button references so unbind can detach
 * the listeners. findRequiredView fails if either id is missing from the layout.
 */
package com.albefen.lcyg.czb.supplier.activity.doc;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class SupplierSettlementDocNetDetailActivity_ViewBinding implements Unbinder {
  private SupplierSettlementDocNetDetailActivity target;

  private View antiBtnView;

  private View printBtnView;

  @UiThread
  public SupplierSettlementDocNetDetailActivity_ViewBinding(final SupplierSettlementDocNetDetailActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.anti_btn, "method 'onClick'");
    antiBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.print_btn, "method 'onClick'");
    printBtnView = view;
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
    // unbind may run only once: the first call nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listeners stops a late click from reaching an activity that has been unbound.
    antiBtnView.setOnClickListener(null);
    antiBtnView = null;
    printBtnView.setOnClickListener(null);
    printBtnView = null;
  }
}
