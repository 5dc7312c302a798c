/*
 * Connects the two add buttons on SaleSzActivity to its onViewClicked handler through debouncing
 * click listeners, which ignore clicks that come in rapid succession. unbind detaches both
 * listeners and clears the view references.
 */
package com.albefen.lcyg.czb.sale.activity.out;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class SaleSzActivity_ViewBinding implements Unbinder {
  private SaleSzActivity target;

  private View addSzView;

  private View addBasketView;

  @UiThread
  public SaleSzActivity_ViewBinding(final SaleSzActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.add_sz_btn, "method 'onViewClicked'");
    addSzView = view;
    // Both buttons share one handler, so onViewClicked must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_basket_btn, "method 'onViewClicked'");
    addBasketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    addSzView.setOnClickListener(null);
    addSzView = null;
    addBasketView.setOnClickListener(null);
    addBasketView = null;
  }
}
