/*
 * Connects the password screen's single submit button to the activity's onViewClicked. The
 * constructor requires the view and installs a debouncing listener that suppresses rapid repeat
 * clicks. unbind removes that listener and clears both references; calling it a second time throws
 * IllegalStateException.
 */
package com.albefen.lcyg.czb.setting.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class SettingAccountChangePwdActivity_ViewBinding implements Unbinder {
  private SettingAccountChangePwdActivity target;

  private View submitView;

  @UiThread
  public SettingAccountChangePwdActivity_ViewBinding(final SettingAccountChangePwdActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onViewClicked'");
    submitView = view;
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
    SettingAccountChangePwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
