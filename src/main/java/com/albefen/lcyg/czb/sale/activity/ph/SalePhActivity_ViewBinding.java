/*
 * Attaches debouncing click listeners on the submit button and the product-count label, both
 * calling the activity's onViewClicked, and removes them again in unbind.
 */
package com.albefen.lcyg.czb.sale.activity.ph;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class SalePhActivity_ViewBinding implements Unbinder {
  private SalePhActivity target;

  private View submitBtnView;

  private View countTvView;

  @UiThread
  public SalePhActivity_ViewBinding(final SalePhActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the layout lacks the view, and the text names the method it was
    // needed for.
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onViewClicked'");
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.count_tv, "method 'onViewClicked'");
    countTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind works only once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listeners drops their references to the activity.
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    countTvView.setOnClickListener(null);
    countTvView = null;
  }
}
