/*
 * Binds the help screen's setting_info01 view so its clicks reach the activity's onViewClicked
 * through a debouncing listener, and keeps that view so unbind can detach it.
 */
package com.albefen.lcyg.czb.setting.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class SettingHelpActivity_ViewBinding implements Unbinder {
  private SettingHelpActivity target;

  private View settingInfoView;

  @UiThread
  public SettingHelpActivity_ViewBinding(final SettingHelpActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.setting_info01, "method 'onViewClicked'");
    settingInfoView = view;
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
    // Clearing target first makes a second unbind throw instead of touching the already nulled
    // view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The listener captured the constructor's target, so detaching it is what stops later clicks
    // from reaching the activity.
    settingInfoView.setOnClickListener(null);
    settingInfoView = null;
  }
}
