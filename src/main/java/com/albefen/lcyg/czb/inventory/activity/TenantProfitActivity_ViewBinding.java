/*
 * Connects the activity's time_start_tv, time_end_tv and bottom_layout views to click listeners
 * when constructed, and keeps references to the three views so that unbind can detach the
 * listeners again. unbind may be called only once.
 */
package com.albefen.lcyg.czb.inventory.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class TenantProfitActivity_ViewBinding implements Unbinder {

  private TenantProfitActivity target;

  private View timeStartView;
  private View timeEndView;
  private View bottomLayoutView;

  @UiThread
  public TenantProfitActivity_ViewBinding(TenantProfitActivity target, View source) {
    this.target = target;

    // findRequiredView fails when the id is absent from source; the string names the bound method
    // for that failure message.
    View view = Utils.findRequiredView(source, R.id.time_start_tv, "method 'onViewClicked'");
    timeStartView = view;
    view.setOnClickListener(
        new TimeStartClickListener(this, target));

    view = Utils.findRequiredView(source, R.id.time_end_tv, "method 'onViewClicked'");
    timeEndView = view;
    view.setOnClickListener(
        new TimeEndClickListener(this, target));

    view = Utils.findRequiredView(source, R.id.bottom_layout, "method 'onViewClicked'");
    bottomLayoutView = view;
    view.setOnClickListener(
        new BottomLayoutClickListener(this, target));
  }

  @CallSuper
  @Override
  public void unbind() {
    // target is cleared first, so a second unbind call reaches this check and throws.
    if (target ==null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;

    timeStartView.setOnClickListener(null);
    timeStartView = null;
    timeEndView.setOnClickListener(null);
    timeEndView = null;
    bottomLayoutView.setOnClickListener(null);
    bottomLayoutView = null;
  }
}
