/*
 * ButterKnife binding for SettingAccountManagerActivity. The constructor finds twelve views by id
 * under source, keeps each one in a field, and gives each a DebouncingOnClickListener that calls
 * target.onViewClicked. unbind clears target, detaches every listener and nulls each field, and a
 * second call throws.
 */
package com.albefen.lcyg.czb.setting.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class SettingAccountManagerActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private SettingAccountManagerActivity target;

  /**
   * Each view field is kept only so unbind can remove its listener later.
   */
  private View viewAccountAlipayLayout;

  private View viewAccountPhoneLayout;

  private View viewAccountPwdLayout;

  private View viewAccountWechatpayLayout;

  private View viewAccountUnionpayLayout;

  private View viewWmLinkCodeTv;

  private View viewOrderCloseLayout;

  private View viewClearDataLayout;

  private View viewCancellationAccountLayout;

  private View viewTv0;

  private View viewTv1;

  private View viewTv2;

  /**
   * Runs on the UI thread because it touches views. findRequiredView throws if an id is missing
   * under source, and its message names onViewClicked.
   */
  @UiThread
  public SettingAccountManagerActivity_ViewBinding(SettingAccountManagerActivity target,
      View source) {
    this.target = target;

    View view;
    // All twelve views share one handler, which branches on getId. The listeners therefore hold no
    // per-view logic, and adding a view means one more block here plus a case in the activity.
    view = Utils.findRequiredView(source, R.id.account_pwd_layout, "method 'onViewClicked'");
    viewAccountPwdLayout = view;
    // DebouncingOnClickListener drops a click that arrives before it re-enables after an accepted
    // one. The activity's @NoFastClick adds a separate guard on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_phone_layout, "method 'onViewClicked'");
    viewAccountPhoneLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_alipay_layout, "method 'onViewClicked'");
    viewAccountAlipayLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_wechatpay_layout, "method 'onViewClicked'");
    viewAccountWechatpayLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_unionpay_layout, "method 'onViewClicked'");
    viewAccountUnionpayLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The wm-link code text is wired like the layouts and opens its option popup in the activity.
    view = Utils.findRequiredView(source, R.id.wm_link_code_tv, "method 'onViewClicked'");
    viewWmLinkCodeTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_close_layout, "method 'onViewClicked'");
    viewOrderCloseLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_data_layout, "method 'onViewClicked'");
    viewClearDataLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancellation_account_layout, "method 'onViewClicked'");
    viewCancellationAccountLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv0, tv1 and tv2 are the tip triggers. Each one passes itself to onViewClicked as the popup
    // anchor.
    view = Utils.findRequiredView(source, R.id.tv0, "method 'onViewClicked'");
    viewTv0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv1, "method 'onViewClicked'");
    viewTv1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv2, "method 'onViewClicked'");
    viewTv2 = view;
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
    // The check comes before any work, so a second call fails fast instead of dereferencing fields
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is removed before its field is nulled. Afterwards the views no longer call
    // into the activity, and the binding keeps no reference to them.
    viewAccountPwdLayout.setOnClickListener(null);
    viewAccountPwdLayout = null;
    viewAccountPhoneLayout.setOnClickListener(null);
    viewAccountPhoneLayout = null;
    viewAccountAlipayLayout.setOnClickListener(null);
    viewAccountAlipayLayout = null;
    viewAccountWechatpayLayout.setOnClickListener(null);
    viewAccountWechatpayLayout = null;
    viewAccountUnionpayLayout.setOnClickListener(null);
    viewAccountUnionpayLayout = null;
    viewWmLinkCodeTv.setOnClickListener(null);
    viewWmLinkCodeTv = null;
    viewOrderCloseLayout.setOnClickListener(null);
    viewOrderCloseLayout = null;
    viewClearDataLayout.setOnClickListener(null);
    viewClearDataLayout = null;
    viewCancellationAccountLayout.setOnClickListener(null);
    viewCancellationAccountLayout = null;
    viewTv0.setOnClickListener(null);
    viewTv0 = null;
    viewTv1.setOnClickListener(null);
    viewTv1 = null;
    viewTv2.setOnClickListener(null);
    viewTv2 = null;
  }
}
