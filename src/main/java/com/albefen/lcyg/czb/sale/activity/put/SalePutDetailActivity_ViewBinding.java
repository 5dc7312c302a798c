/*
 * Wires three views of the put-detail screen to the activity's single onClick handler and undoes
 * that wiring on unbind. The constructor looks up the cancel, submit and total-number views under
 * the given root. It keeps each one in a field and attaches a debouncing listener that forwards to
 * target.onClick. unbind may run only once after construction, because it nulls the target and
 * then detaches all three listeners.
 */
package com.albefen.lcyg.czb.sale.activity.put;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class SalePutDetailActivity_ViewBinding implements Unbinder {
  private SalePutDetailActivity target;
  private View cancelBtnView;
  private View submitBtnView;
  private View totalNumberTvView;

  @UiThread
  public SalePutDetailActivity_ViewBinding(SalePutDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the onClick method if the layout lacks this id,
    // so a missing view is reported at bind time instead of at the first click.
    view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'onClick'");
    cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onClick'");
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.total_number_tv, "method 'onClick'");
    totalNumberTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing the target first makes any second unbind call fail here instead of touching the
    // already nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    totalNumberTvView.setOnClickListener(null);
    totalNumberTvView = null;
  }
}
