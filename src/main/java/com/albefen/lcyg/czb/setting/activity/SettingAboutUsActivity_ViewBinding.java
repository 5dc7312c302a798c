/*
 * Connects eleven clickable views of the about-us screen to the activity's single click handler,
 * and disconnects them later. The constructor finds each view by id under source, keeps it in a
 * field, and gives it a debouncing listener that passes the clicked view to target.onViewClicked,
 * so that handler must tell the views apart by id. unbind reverses this and works only once: it
 * clears target, then each listener and field, and a second call throws.
 */
package com.albefen.lcyg.czb.setting.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class SettingAboutUsActivity_ViewBinding implements Unbinder {
  /**
   * Receives every forwarded click. It is null after unbind, which is how unbind detects that it
   * already ran.
   */
  private SettingAboutUsActivity target;

  /**
   * This and the following View fields exist so that unbind can reach each view again to remove
   * its listener.
   */
  private View versionLayout;

  private View phoneLayout;

  private View userAgreementTv;

  private View saveAppQrTv;

  private View saveWechatQrTv;

  private View saveWechatServiceQrTv;

  private View shareAppQrTv;

  private View shareWechatQrTv;

  private View shareWechatServiceQrTv;

  private View privacyAgreementTv;

  private View useSdkTv;

  /**
   * Call on the main thread. Each of the eleven ids must resolve under source, because
   * findRequiredView throws IllegalStateException for an absent one. A layout missing any of these
   * views therefore fails here, not on its first click.
   */
  @UiThread
  public SettingAboutUsActivity_ViewBinding(SettingAboutUsActivity target, View source) {
    this.target = target;

    // One local is reused for every lookup, and each result is copied to its own field before the
    // next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.version_layout, "method 'onViewClicked'");
    versionLayout = view;
    // The debouncing listener suppresses rapid repeat clicks before they reach onViewClicked. p0
    // is the clicked view, and its id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_layout, "method 'onViewClicked'");
    phoneLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_agreement_tv, "method 'onViewClicked'");
    userAgreementTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_app_qr_tv, "method 'onViewClicked'");
    saveAppQrTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_wechat_qr_tv, "method 'onViewClicked'");
    saveWechatQrTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_wechat_service_qr_tv, "method 'onViewClicked'");
    saveWechatServiceQrTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_app_qr_tv, "method 'onViewClicked'");
    shareAppQrTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_wechat_qr_tv, "method 'onViewClicked'");
    shareWechatQrTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_wechat_service_qr_tv, "method 'onViewClicked'");
    shareWechatServiceQrTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_agreement_tv, "method 'onViewClicked'");
    privacyAgreementTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last binding. A new view here needs its own field and a matching clear-and-null pair in
    // unbind.
    view = Utils.findRequiredView(source, R.id.use_sdk_tv, "method 'onViewClicked'");
    useSdkTv = view;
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
    // target is the only state checked, so the valid order is the constructor followed by at most
    // one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The listeners capture the activity passed to the constructor, so removing them stops these
    // views from holding the activity. Nulling the fields means this object holds no views either.
    versionLayout.setOnClickListener(null);
    versionLayout = null;
    phoneLayout.setOnClickListener(null);
    phoneLayout = null;
    userAgreementTv.setOnClickListener(null);
    userAgreementTv = null;
    saveAppQrTv.setOnClickListener(null);
    saveAppQrTv = null;
    saveWechatQrTv.setOnClickListener(null);
    saveWechatQrTv = null;
    saveWechatServiceQrTv.setOnClickListener(null);
    saveWechatServiceQrTv = null;
    shareAppQrTv.setOnClickListener(null);
    shareAppQrTv = null;
    shareWechatQrTv.setOnClickListener(null);
    shareWechatQrTv = null;
    shareWechatServiceQrTv.setOnClickListener(null);
    shareWechatServiceQrTv = null;
    privacyAgreementTv.setOnClickListener(null);
    privacyAgreementTv = null;
    useSdkTv.setOnClickListener(null);
    useSdkTv = null;
  }
}
