/*
 * Connects the login and cancel buttons of a QRLoginActivity to its onViewClicked through
 * butterknife's debouncing listeners, and undoes that in unbind.
 */
package com.albefen.lcyg.czb.login.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class QRLoginActivity_ViewBinding implements Unbinder {
  private QRLoginActivity target;

  private View loginBtnView;

  private View cancelBtnView;

  @UiThread
  public QRLoginActivity_ViewBinding(final QRLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, so both buttons must exist in the bound
    // view.
    view = Utils.findRequiredView(source, R.id.login_btn, "method 'onViewClicked'");
    loginBtnView = view;
    // The listener captures the constructor's target, not the field, so clearing the field alone
    // would not stop clicks; that is why unbind also removes the listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'onViewClicked'");
    cancelBtnView = view;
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
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
  }
}
