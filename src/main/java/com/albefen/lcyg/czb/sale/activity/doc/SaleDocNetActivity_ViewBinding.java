/*
 * Butter Knife binding for SaleDocNetActivity, layered on the list base's binding. It wires one
 * view at construction and undoes that on unbind before the base undoes its own.
 */
package com.albefen.lcyg.czb.sale.activity.doc;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.czb.core.base.SimpleListDataActivity_ViewBinding;
import com.albefen.lcyg.fbj.R;

/**
 * Debounced clicks on bottom_layout go to the list base's onSimpleViewClicked. The view is kept in a field so unbind can
 * detach its listener.
 */
public class SaleDocNetActivity_ViewBinding extends SimpleListDataActivity_ViewBinding {
  /**
   * Set to null by unbind, so a second unbind throws instead of touching cleared views.
   */
  private SaleDocNetActivity target;

  private View viewBottomLayout;

  @UiThread
  public SaleDocNetActivity_ViewBinding(SaleDocNetActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when bottom_layout is absent from the layout.
    view = Utils.findRequiredView(source, R.id.bottom_layout, "method 'onViewClicked'");
    viewBottomLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSimpleViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This class's listener is cleared before super.unbind, so the base's bindings are released
    // last.
    viewBottomLayout.setOnClickListener(null);
    viewBottomLayout = null;

    super.unbind();
  }
}
