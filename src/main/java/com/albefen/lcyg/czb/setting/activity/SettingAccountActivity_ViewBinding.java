/*
 * Connects the ten clickable views of the account screen to SettingAccountActivity.onViewClicked
 * and disconnects them on unbind. The constructor finds each id under source, stores the view in a
 * field, and sets a debouncing listener that hands the clicked view to that handler. The handler's
 * switch then selects the action by id, and these are the same ten ids listed in its click
 * annotation. unbind must follow the constructor exactly once: it clears target and then every
 * listener and field, and a repeated call throws.
 */
package com.albefen.lcyg.czb.setting.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class SettingAccountActivity_ViewBinding implements Unbinder {
  /**
   * The activity that clicks go to. unbind sets it to null and uses that as its already-unbound
   * check.
   */
  private SettingAccountActivity target;

  /**
   * Each View field keeps a bound view only until unbind removes its listener.
   */
  private View submitBtn;

  private View accountManagerTv;

  private View accountTenantTv;

  private View rechargeMsgBtn;

  private View autoLoginTipsTv;

  private View logoutTipsIv;

  private View sqFreeTv;

  private View myRecommendTv;

  private View payFreeInfoTv;

  private View changeAccountTipsTv;

  /**
   * Call on the main thread. An id absent from source makes findRequiredView throw
   * IllegalStateException before any later view is bound.
   */
  @UiThread
  public SettingAccountActivity_ViewBinding(SettingAccountActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onViewClicked'");
    submitBtn = view;
    // Rapid repeat clicks are suppressed before they reach onViewClicked. Taps on a view the
    // activity has disabled, such as the fee row, do not reach this listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_manager_tv, "method 'onViewClicked'");
    accountManagerTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_tenant_tv, "method 'onViewClicked'");
    accountTenantTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_msg_btn, "method 'onViewClicked'");
    rechargeMsgBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.auto_login_tips_tv, "method 'onViewClicked'");
    autoLoginTipsTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout_tips_iv, "method 'onViewClicked'");
    logoutTipsIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sq_free_tv, "method 'onViewClicked'");
    sqFreeTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_recommend_tv, "method 'onViewClicked'");
    myRecommendTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_free_info_tv, "method 'onViewClicked'");
    payFreeInfoTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_account_tips_tv, "method 'onViewClicked'");
    changeAccountTipsTv = view;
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
    // Throws on a second call, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops their hold on the activity captured in the constructor. Nulling
    // the fields releases the views themselves.
    submitBtn.setOnClickListener(null);
    submitBtn = null;
    accountManagerTv.setOnClickListener(null);
    accountManagerTv = null;
    accountTenantTv.setOnClickListener(null);
    accountTenantTv = null;
    rechargeMsgBtn.setOnClickListener(null);
    rechargeMsgBtn = null;
    autoLoginTipsTv.setOnClickListener(null);
    autoLoginTipsTv = null;
    logoutTipsIv.setOnClickListener(null);
    logoutTipsIv = null;
    sqFreeTv.setOnClickListener(null);
    sqFreeTv = null;
    myRecommendTv.setOnClickListener(null);
    myRecommendTv = null;
    payFreeInfoTv.setOnClickListener(null);
    payFreeInfoTv = null;
    changeAccountTipsTv.setOnClickListener(null);
    changeAccountTipsTv = null;
  }
}
