/*
 * Connects the phone screen's submit and code buttons to the activity's onViewClicked and later
 * detaches them. The constructor requires both views; findRequiredView fails on a missing id. Each
 * button gets a debouncing listener that suppresses rapid repeat clicks and forwards the clicked
 * view, whose id onViewClicked switches on. unbind removes the listeners and drops all references.
 * It works once; a second call throws IllegalStateException.
 */
package com.albefen.lcyg.czb.setting.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class SettingAccountChangePhoneActivity_ViewBinding implements Unbinder {
  private SettingAccountChangePhoneActivity target;

  private View submitView;

  private View codeView;

  @UiThread
  public SettingAccountChangePhoneActivity_ViewBinding(final SettingAccountChangePhoneActivity target,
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
    view = Utils.findRequiredView(source, R.id.code_btn, "method 'onViewClicked'");
    codeView = view;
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
    SettingAccountChangePhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    submitView.setOnClickListener(null);
    submitView = null;
    codeView.setOnClickListener(null);
    codeView = null;
  }
}
