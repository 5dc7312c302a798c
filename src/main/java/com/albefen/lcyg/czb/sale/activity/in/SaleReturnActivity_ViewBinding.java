/*
 * Gives each of four views a debouncing click listener that calls onClick with that view, and
 * removes those listeners on unbind.
 */
package com.albefen.lcyg.czb.sale.activity.in;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

/**
 * Binds the four click targets of the sale return screen (its @OnClick list) to onClick.
 */
public class SaleReturnActivity_ViewBinding implements Unbinder {
  private static final int[] CLICKS = {R.id.select_layout, R.id.submit_btn, R.id.clear_select_btn, R.id.bottom_layout};

  private SaleReturnActivity target;
  /**
   * The root view is kept so unbind can look the four views up again by id.
   */
  private View source;

  @UiThread
  public SaleReturnActivity_ViewBinding(final SaleReturnActivity target, View source) {
    this.target = target;
    this.source = source;
    for (int id : CLICKS) {
      Utils.findRequiredView(source, id, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
    // Uses the same CLICKS array as binding, so every listener that was set is cleared.
    for (int id : CLICKS) {
      source.findViewById(id).setOnClickListener(null);
    }
    source = null;
  }
}
