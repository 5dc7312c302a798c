/*
 * Attaches a debounced click listener to each of four views under source, each forwarding to
 * SaleReturnAgainActivity.onViewClicked, and unbind detaches them again.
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
 * Binds the four click targets of the voided-return re-entry screen (its @OnClick list) to onViewClicked.
 */
public class SaleReturnAgainActivity_ViewBinding implements Unbinder {
  /**
   * The view ids bound here; unbind walks the same array, so both sides stay in step.
   */
  private static final int[] CLICKS = {R.id.clear_select_btn, R.id.select_layout, R.id.bottom_layout, R.id.submit_btn};

  private SaleReturnAgainActivity target;
  private View source;

  @UiThread
  public SaleReturnAgainActivity_ViewBinding(final SaleReturnAgainActivity target, View source) {
    this.target = target;
    this.source = source;
    // findRequiredView fails when an id is missing from source, so every id listed must exist in
    // the layout.
    for (int id : CLICKS) {
      Utils.findRequiredView(source, id, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
    for (int id : CLICKS) {
      source.findViewById(id).setOnClickListener(null);
    }
    source = null;
  }
}
