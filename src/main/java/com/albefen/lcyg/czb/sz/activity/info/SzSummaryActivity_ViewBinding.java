/*
 * Binds the start and end time views of an SzSummaryActivity so that a click on either calls the
 * activity's onViewClicked, which branches on the view id. unbind detaches both listeners and
 * throws if it is called twice.
 */
package com.albefen.lcyg.czb.sz.activity.info;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class SzSummaryActivity_ViewBinding implements Unbinder {
  private SzSummaryActivity target;

  private View timeStartView;

  private View timeEndView;

  @UiThread
  public SzSummaryActivity_ViewBinding(SzSummaryActivity target, View source) {
    this.target = target;

    View view;
    // Both ids must exist in the layout, because findRequiredView throws when one is absent.
    view = Utils.findRequiredView(source, R.id.time_start_tv, "method 'onViewClicked'");
    timeStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_end_tv, "method 'onViewClicked'");
    timeEndView = view;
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
    // target also serves as the released flag; setting it to null before clearing the views makes
    // any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    timeStartView.setOnClickListener(null);
    timeStartView = null;
    timeEndView.setOnClickListener(null);
    timeEndView = null;
  }
}
