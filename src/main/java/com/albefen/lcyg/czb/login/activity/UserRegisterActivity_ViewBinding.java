/*
 * Connects four clickable views of UserRegisterActivity to its onClick method, finding each by id
 * in the source view and raising an error if one is absent. Each view gets a
 * DebouncingOnClickListener, so rapid repeated taps are collapsed before onClick runs. The views
 * are kept so unbind can remove their listeners, and unbind may be called only once.
 */
package com.albefen.lcyg.czb.login.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class UserRegisterActivity_ViewBinding implements Unbinder {
  private UserRegisterActivity target;
  
  private View verifyCodeBtn;
  
  private View userAgreementTv;
  
  private View userRegisterBtn;
  
  private View loginNowTv;
  
  @UiThread
  public UserRegisterActivity_ViewBinding(final UserRegisterActivity target, View source) {
    this.target = target;
    View view;
    // The description string names the binding in the error that findRequiredView raises when the
    // id is missing.
    view = Utils.findRequiredView(source, R.id.verify_code_btn, "method 'onClick'");
    this.verifyCodeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View v) {
            target.onClick(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.user_agreement_tv, "method 'onClick'");
    this.userAgreementTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View v) {
            target.onClick(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.user_register_btn, "method 'onClick'");
    this.userRegisterBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View v) {
            target.onClick(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.login_now_tv, "method 'onClick'");
    this.loginNowTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View v) {
            target.onClick(v);
          }
        });
  }
  
  @Override
  @CallSuper
  public void unbind() {
    // A second call throws because the first one set target to null.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared."); 
    // Clearing the target and every view drops the references to the activity and its views once
    // unbind has run.
    target = null;
    this.verifyCodeBtn.setOnClickListener(null);
    this.verifyCodeBtn = null;
    this.userAgreementTv.setOnClickListener(null);
    this.userAgreementTv = null;
    this.userRegisterBtn.setOnClickListener(null);
    this.userRegisterBtn = null;
    this.loginNowTv.setOnClickListener(null);
    this.loginNowTv = null;
  }
}
