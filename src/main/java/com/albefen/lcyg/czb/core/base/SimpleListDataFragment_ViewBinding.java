/*
 * Binds both date labels of a SimpleListDataFragment to onSimpleViewClicked through Butter Knife
 * debouncing listeners, and unbind detaches them.
 */
package com.albefen.lcyg.czb.core.base;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class SimpleListDataFragment_ViewBinding implements Unbinder {
  private SimpleListDataFragment target;

  private View startTimeView;
  private View endTimeView;

  @UiThread
  public SimpleListDataFragment_ViewBinding(SimpleListDataFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the layout lacks the id, so every layout used with this fragment
    // needs both labels.
    view = Utils.findRequiredView(source, R.id.time_start_tv, "method 'onSimpleViewClicked'");
    startTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSimpleViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_end_tv, "method 'onSimpleViewClicked'");
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSimpleViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Listeners are removed so the views stop referencing the fragment after unbinding.
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
  }
}
