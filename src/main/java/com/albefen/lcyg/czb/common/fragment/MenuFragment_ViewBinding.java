/*
 * Connects six views inside a fragment's root view to the fragment's single click handler, and
 * removes those connections on unbind. The constructor looks up each view by resource id and keeps
 * it in a field. It then attaches a debouncing listener that passes the clicked view to
 * target.onViewClick, so the handler has to tell the views apart by their id. unbind may only run
 * once and only after construction. It clears target first, then removes each listener and drops
 * each view reference.
 */
package com.albefen.lcyg.czb.common.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class MenuFragment_ViewBinding implements Unbinder {
  /**
   * This is the fragment that receives every click. unbind sets it to null, and that null value
   * marks the binding as already cleared.
   */
  private MenuFragment target;

  private View reviseBtn;

  private View exitBtn;

  private View tenantNameTv;

  private View notificationIv;

  private View scannerIv;

  private View weChatIv;

  @UiThread
  public MenuFragment_ViewBinding(final MenuFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when source has no view with this id. The quoted text names the
    // bound method in that error.
    view = Utils.findRequiredView(source, R.id.revise_btn, "method 'onViewClick'");
    reviseBtn = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that comes before its debounce has
    // reset. This keeps a double tap from calling the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exit_btn, "method 'onViewClick'");
    exitBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tenant_name_tv, "method 'onViewClick'");
    tenantNameTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.notification_iv, "method 'onViewClick'");
    notificationIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scanner_iv, "method 'onViewClick'");
    scannerIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weChat_iv, "method 'onViewClick'");
    weChatIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener keeps a view that outlives the binding from calling into a fragment
    // that is no longer bound.
    reviseBtn.setOnClickListener(null);
    reviseBtn = null;
    exitBtn.setOnClickListener(null);
    exitBtn = null;
    tenantNameTv.setOnClickListener(null);
    tenantNameTv = null;
    notificationIv.setOnClickListener(null);
    notificationIv = null;
    scannerIv.setOnClickListener(null);
    scannerIv = null;
    weChatIv.setOnClickListener(null);
    weChatIv = null;
  }
}
