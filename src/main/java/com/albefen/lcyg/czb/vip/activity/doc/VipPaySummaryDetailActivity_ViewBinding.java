/*
 * Wires the bottom_layout view of VipPaySummaryDetailActivity to the activity's onViewClicked,
 * passing the clicked view. The view reference is held only for unbind, which detaches the
 * listener and may be called once.
 */
package com.albefen.lcyg.czb.vip.activity.doc;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class VipPaySummaryDetailActivity_ViewBinding implements Unbinder {
  private VipPaySummaryDetailActivity target;

  private View bottomLayout;

  @UiThread
  public VipPaySummaryDetailActivity_ViewBinding(final VipPaySummaryDetailActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bottom_layout, "method 'onViewClicked'");
    bottomLayout = view;
    // The debouncing listener drops a rapid repeat tap, so a double tap reaches onViewClicked
    // once.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    bottomLayout.setOnClickListener(null);
    bottomLayout = null;
  }
}
