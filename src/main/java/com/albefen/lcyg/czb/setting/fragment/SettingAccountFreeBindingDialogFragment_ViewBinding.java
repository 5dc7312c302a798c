/*
 * Wires the fragment's verify-code and login buttons to its onViewClicked through ButterKnife's
 * debouncing click listener. It keeps both views so that unbind can detach their listeners and
 * drop the fragment reference.
 */
package com.albefen.lcyg.czb.setting.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class SettingAccountFreeBindingDialogFragment_ViewBinding implements Unbinder {
  private SettingAccountFreeBindingDialogFragment target;

  private View viewLoginBtn;

  private View viewVerifyCodeBtn;

  @UiThread
  public SettingAccountFreeBindingDialogFragment_ViewBinding(
      final SettingAccountFreeBindingDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the source view; the string names the
    // target method in that error.
    view = Utils.findRequiredView(source, R.id.verify_code_btn, "method 'onViewClicked'");
    viewVerifyCodeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn, "method 'onViewClicked'");
    viewLoginBtn = view;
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
    // Unbinding works once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // Clearing the listeners stops the views from holding the anonymous listeners, which reference
    // the fragment.
    viewVerifyCodeBtn.setOnClickListener(null);
    viewVerifyCodeBtn = null;
    viewLoginBtn.setOnClickListener(null);
    viewLoginBtn = null;
  }
}
