/*
 * Wires the disagree and agree buttons of a UserAgreementDialogFragment to its onViewClicked with
 * butterknife's debouncing listeners, so one handler picks the action by view id; unbind reverses
 * it.
 */
package com.albefen.lcyg.czb.login.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class UserAgreementDialogFragment_ViewBinding implements Unbinder {
  private UserAgreementDialogFragment target;

  private View disAgreeBtnView;

  private View agreeBtnView;

  @UiThread
  public UserAgreementDialogFragment_ViewBinding(UserAgreementDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the inflated view, so the layout must
    // contain both buttons.
    view = Utils.findRequiredView(source, R.id.dis_agree_btn, "method 'onViewClicked'");
    disAgreeBtnView = view;
    // Forwards to the constructor's target captured by the listener, which is why unbind must
    // detach the listeners rather than only clear the field.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agree_btn, "method 'onViewClicked'");
    agreeBtnView = view;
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
    // Guards against a second unbind by throwing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    disAgreeBtnView.setOnClickListener(null);
    disAgreeBtnView = null;
    agreeBtnView.setOnClickListener(null);
    agreeBtnView = null;
  }
}
