/*
 * Binds the send-code and login buttons of the phone login dialog to the same onViewClicked
 * method, which tells them apart by view id. unbind clears both listeners. Each button uses a
 * debouncing listener, so a second click that comes right after the first is ignored.
 */
package com.albefen.lcyg.czb.setting.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class SettingChangeAccountPhoneLoginDialogFragment_ViewBinding implements Unbinder {
  private SettingChangeAccountPhoneLoginDialogFragment target;

  private View verifyCodeBtn;

  private View loginBtn;

  @UiThread
  public SettingChangeAccountPhoneLoginDialogFragment_ViewBinding(
      final SettingChangeAccountPhoneLoginDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from source. The text names the bound method in
    // that error.
    view = Utils.findRequiredView(source, R.id.verify_code_btn, "method 'onViewClicked'");
    verifyCodeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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

    // Both listeners are removed so the views no longer call into the released fragment.
    verifyCodeBtn.setOnClickListener(null);
    verifyCodeBtn = null;
    loginBtn.setOnClickListener(null);
    loginBtn = null;
  }
}
