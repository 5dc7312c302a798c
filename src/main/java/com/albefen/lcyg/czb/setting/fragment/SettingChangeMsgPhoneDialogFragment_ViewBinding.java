/*
 * Connects the four buttons of the phone-change dialog to the fragment's onViewClicked, and
 * disconnects them again. The constructor looks up close, code, cancel and submit in the given
 * root view. It keeps each one and gives it a listener that forwards the clicked view. unbind
 * clears the target and all four listeners, and it may be called only once.
 */
package com.albefen.lcyg.czb.setting.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class SettingChangeMsgPhoneDialogFragment_ViewBinding implements Unbinder {
  private SettingChangeMsgPhoneDialogFragment target;

  private View cancelBtnView;

  private View closeBtnView;

  private View codeBtnView;

  private View submitBtnView;

  @UiThread
  public SettingChangeMsgPhoneDialogFragment_ViewBinding(
      final SettingChangeMsgPhoneDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source, so the layout must contain all
    // four buttons. The string names the bound method for that error message.
    view = Utils.findRequiredView(source, R.id.close_btn, "method 'onViewClicked'");
    closeBtnView = view;
    // ButterKnife's debouncing listener drops repeated clicks that arrive in quick succession.
    // This keeps a double tap from reaching onViewClicked twice.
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
    view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'onViewClicked'");
    cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onViewClicked'");
    submitBtnView = view;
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
    // A second call throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops the references to the fragment that the anonymous listeners
    // hold.
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
    codeBtnView.setOnClickListener(null);
    codeBtnView = null;
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
