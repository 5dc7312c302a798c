/*
 * Binds seven row views of a SettingTenantManagerActivity layout to that activity's onViewClicked
 * handler. The constructor finds each row by id inside the given root view, keeps it in a field
 * and installs a debouncing click listener. Calling unbind once afterwards removes every listener
 * and drops the references. All rows share one handler, which tells them apart by the View it
 * receives.
 */
package com.albefen.lcyg.czb.setting.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class SettingTenantManagerActivity_ViewBinding implements Unbinder {
  /**
   * The constructor sets this and unbind clears it; null marks the bindings as already released.
   */
  private SettingTenantManagerActivity activity;

  /**
   * Held only so unbind can detach its listener, like the other row fields.
   */
  private View accountNameLayout;

  private View accountTelLayout;

  private View accountIndustryLayout;

  private View accountAddressLayout;

  private View accountLogoLayout;

  private View accountDescriptionLayout;

  private View marketNameLayout;

  /**
   * Must run on the UI thread. Each lookup throws if its id is missing from view, so a layout that
   * lacks any of these rows fails here.
   */
  @UiThread
  public SettingTenantManagerActivity_ViewBinding(SettingTenantManagerActivity activity,
      View view) {
    this.activity = activity;

    View view1;
    view1 = Utils.findRequiredView(view, R.id.account_name_layout, "method 'onViewClicked'");
    accountNameLayout = view1;
    // DebouncingOnClickListener drops rapid repeat clicks and forwards the rest to doClick, which
    // passes the tapped View on.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // This uses the constructor parameter, not the field, so clearing the field alone would
        // not stop these calls; unbind also removes each listener.
        activity.onViewClicked(v);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.account_tel_layout, "method 'onViewClicked'");
    accountTelLayout = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.account_industry_layout, "method 'onViewClicked'");
    accountIndustryLayout = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.account_address_layout, "method 'onViewClicked'");
    accountAddressLayout = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.account_logo_layout, "method 'onViewClicked'");
    accountLogoLayout = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.account_description_layout, "method 'onViewClicked'");
    accountDescriptionLayout = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.market_name_layout, "method 'onViewClicked'");
    marketNameLayout = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws here because the first one set activity to null.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    activity = null;

    accountNameLayout.setOnClickListener(null);
    accountNameLayout = null;
    accountTelLayout.setOnClickListener(null);
    accountTelLayout = null;
    accountIndustryLayout.setOnClickListener(null);
    accountIndustryLayout = null;
    accountAddressLayout.setOnClickListener(null);
    accountAddressLayout = null;
    accountLogoLayout.setOnClickListener(null);
    accountLogoLayout = null;
    accountDescriptionLayout.setOnClickListener(null);
    accountDescriptionLayout = null;
    marketNameLayout.setOnClickListener(null);
    marketNameLayout = null;
  }
}
