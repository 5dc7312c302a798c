/*
 * Binds the login button of the password login dialog to its onViewClicked method and removes that
 * binding on unbind. The debouncing listener ignores a second click that comes right after the
 * first.
 */
package com.albefen.lcyg.czb.setting.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class SettingChangeAccountPasswordLoginDialogFragment_ViewBinding implements Unbinder {
  private SettingChangeAccountPasswordLoginDialogFragment target;

  private View loginBtn;

  @UiThread
  public SettingChangeAccountPasswordLoginDialogFragment_ViewBinding(
      final SettingChangeAccountPasswordLoginDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if login_btn is missing from source. The text names the bound method
    // in that error.
    view = Utils.findRequiredView(source, R.id.login_btn, "method 'onViewClicked'");
    loginBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Each binding can be cleared only once. A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    loginBtn.setOnClickListener(null);
    loginBtn = null;
  }
}
