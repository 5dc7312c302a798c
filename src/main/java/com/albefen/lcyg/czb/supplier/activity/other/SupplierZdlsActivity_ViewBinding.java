/*
 * Binder that runs the base binder first and then wires total_money_tv and print_btn with
 * debounced listeners that call the activity's onSimpleViewClicked. unbind removes both listeners
 * before calling the base unbind, and a second call throws.
 */
package com.albefen.lcyg.czb.supplier.activity.other;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.czb.core.base.SimpleListDataActivity_ViewBinding;
import com.albefen.lcyg.fbj.R;

public class SupplierZdlsActivity_ViewBinding extends SimpleListDataActivity_ViewBinding {
  private SupplierZdlsActivity target;

  private View totalMoneyView;

  private View printView;


  @UiThread
  public SupplierZdlsActivity_ViewBinding(final SupplierZdlsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The views are kept in fields only so that unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.total_money_tv, "method 'onViewClicked'");
    totalMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSimpleViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.print_btn, "method 'onViewClicked'");
    printView = view;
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

    totalMoneyView.setOnClickListener(null);
    totalMoneyView = null;
    printView.setOnClickListener(null);
    printView = null;

    // The base unbind runs last, after this class has released its own views.
    super.unbind();
  }
}
