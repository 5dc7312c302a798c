/*
 * Connects clicks on count_tv and submit_btn inside the source view to
 * SalePhReviseActivity.onViewClicked through debouncing listeners, keeping both views so unbind
 * can detach them.
 */
package com.albefen.lcyg.czb.sale.activity.ph;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class SalePhReviseActivity_ViewBinding implements Unbinder {
  private SalePhReviseActivity target;

  private View countTvView;

  private View submitBtnView;

  @UiThread
  public SalePhReviseActivity_ViewBinding(final SalePhReviseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and the string names the method in that error.
    view = Utils.findRequiredView(source, R.id.count_tv, "method 'onViewClicked'");
    countTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onViewClicked'");
    submitBtnView = view;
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
    // Unbinding works once: target is nulled, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    countTvView.setOnClickListener(null);
    countTvView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
