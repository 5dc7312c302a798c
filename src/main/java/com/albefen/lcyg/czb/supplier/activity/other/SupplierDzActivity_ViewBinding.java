/*
 * Binder that runs the base binder first and then wires print_btn and balance_money_tv with
 * debounced listeners that call the activity's onSimpleViewClicked. unbind clears these listeners
 * and fields before handing off to the base unbind, and it throws if called twice.
 */
package com.albefen.lcyg.czb.supplier.activity.other;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.czb.core.base.SimpleListDataActivity_ViewBinding;
import com.albefen.lcyg.fbj.R;

public class SupplierDzActivity_ViewBinding extends SimpleListDataActivity_ViewBinding {
  private SupplierDzActivity target;

  private View printView;

  private View balanceMoneyView;


  @UiThread
  public SupplierDzActivity_ViewBinding(final SupplierDzActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each view is stored so that unbind can remove its listener. findRequiredView fails if the id
    // is missing from the layout.
    view = Utils.findRequiredView(source, R.id.print_btn, "method 'onViewClicked'");
    printView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSimpleViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.balance_money_tv, "method 'onViewClicked'");
    balanceMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSimpleViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    printView.setOnClickListener(null);
    printView = null;
    balanceMoneyView.setOnClickListener(null);
    balanceMoneyView = null;

    // The base unbind runs last, after this class has released its own views.
    super.unbind();
  }
}
