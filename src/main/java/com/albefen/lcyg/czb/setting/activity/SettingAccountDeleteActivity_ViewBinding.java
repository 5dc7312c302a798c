/*
 * Connects the submit and code buttons of SettingAccountDeleteActivity to its onViewClicked
 * through debouncing click listeners. It keeps both views so unbind can detach them later.
 */
package com.albefen.lcyg.czb.setting.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class SettingAccountDeleteActivity_ViewBinding implements Unbinder {
  private SettingAccountDeleteActivity target;

  private View submitBtnView;

  private View codeBtnView;

  @UiThread
  public SettingAccountDeleteActivity_ViewBinding(final SettingAccountDeleteActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id; the description string names the method
    // that needed the view.
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onViewClicked'");
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.code_btn, "method 'onViewClicked'");
    codeBtnView = view;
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
    // A second unbind throws because target is already null. Clearing each listener drops its
    // reference to the activity.
    if (this.target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    this.submitBtnView.setOnClickListener(null);
    this.submitBtnView = null;
    this.codeBtnView.setOnClickListener(null);
    this.codeBtnView = null;
  }
}
