/*
 * Binder that adds one debounced listener on print_btn, calling the activity's
 * onSimpleViewClicked, on top of what the base binder binds. unbind removes that listener and then
 * runs the base unbind.
 */
package com.albefen.lcyg.czb.supplier.activity.other;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.czb.core.base.SimpleListDataActivity_ViewBinding;
import com.albefen.lcyg.fbj.R;

public class SupplierJsSupplyDocActivity_ViewBinding extends SimpleListDataActivity_ViewBinding {
  private SupplierJsSupplyDocActivity target;

  private View printView;


  @UiThread
  public SupplierJsSupplyDocActivity_ViewBinding(final SupplierJsSupplyDocActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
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
    // Because target is cleared first, a repeated unbind throws here before it touches the nulled
    // view field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    printView.setOnClickListener(null);
    printView = null;

    super.unbind();
  }
}
