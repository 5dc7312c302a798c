/*
 * Binds submit_btn for AccountAnnualFeeActivity. The constructor finds the button and installs a
 * Butter Knife debouncing listener that calls onViewClicked. unbind removes that listener and
 * drops both references.
 */
package com.albefen.lcyg.czb.pay.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class AccountAnnualFeeActivity_ViewBinding implements Unbinder {
  private AccountAnnualFeeActivity target;

  private View viewSubmitBtn;

  @UiThread
  public AccountAnnualFeeActivity_ViewBinding(AccountAnnualFeeActivity target, View source) {
    this.target = target;

    View view;
    // This throws if the layout lacks submit_btn, and the text names the bound method in that
    // error.
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onViewClicked'");
    viewSubmitBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // A second unbind fails at once instead of touching the already cleared view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewSubmitBtn.setOnClickListener(null);
    viewSubmitBtn = null;
  }
}
