/*
 * Connects the twelve month layouts of an OrderCloseActivity screen to the activity's single
 * onViewClicked handler, and later disconnects them. The constructor looks up each month view by
 * id in source, keeps it in a field and gives it a debouncing click listener that passes the
 * clicked view to target. unbind clears target first, then removes every listener and drops every
 * view reference. The constructor must run before unbind, and unbind may run only once, because a
 * second call finds target null and throws.
 */
package com.albefen.lcyg.czb.setting.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class OrderCloseActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the clicks; unbind sets it to null and uses that null as the sign that
   * the bindings were already cleared.
   */
  private OrderCloseActivity target;

  /**
   * Each monthNLayout field holds the view found for R.id.month_N_layout so that unbind can later
   * detach its listener; all twelve fields follow this pattern.
   */
  private View month1Layout;

  private View month2Layout;

  private View month3Layout;

  private View month4Layout;

  private View month5Layout;

  private View month6Layout;

  private View month7Layout;

  private View month8Layout;

  private View month9Layout;

  private View month10Layout;

  private View month11Layout;

  private View month12Layout;

  /**
   * Runs on the UI thread; findRequiredView fails when an id is absent from source and uses the
   * quoted method name in its message, so all twelve month layouts must exist in the inflated
   * view.
   */
  @UiThread
  public OrderCloseActivity_ViewBinding(final OrderCloseActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.month_1_layout, "method 'onViewClicked'");
    month1Layout = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast double
    // tap on a month reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All twelve layouts share this one handler, so the activity has to tell the months apart
        // by the id of v.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.month_2_layout, "method 'onViewClicked'");
    month2Layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.month_3_layout, "method 'onViewClicked'");
    month3Layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.month_4_layout, "method 'onViewClicked'");
    month4Layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.month_5_layout, "method 'onViewClicked'");
    month5Layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.month_6_layout, "method 'onViewClicked'");
    month6Layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.month_7_layout, "method 'onViewClicked'");
    month7Layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.month_8_layout, "method 'onViewClicked'");
    month8Layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.month_9_layout, "method 'onViewClicked'");
    month9Layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.month_10_layout, "method 'onViewClicked'");
    month10Layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.month_11_layout, "method 'onViewClicked'");
    month11Layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.month_12_layout, "method 'onViewClicked'");
    month12Layout = view;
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
    // Guards against a second unbind; the null target is the only state checked.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener before dropping the reference stops a view that outlives this binding
    // from still calling into the activity.
    month1Layout.setOnClickListener(null);
    month1Layout = null;
    month2Layout.setOnClickListener(null);
    month2Layout = null;
    month3Layout.setOnClickListener(null);
    month3Layout = null;
    month4Layout.setOnClickListener(null);
    month4Layout = null;
    month5Layout.setOnClickListener(null);
    month5Layout = null;
    month6Layout.setOnClickListener(null);
    month6Layout = null;
    month7Layout.setOnClickListener(null);
    month7Layout = null;
    month8Layout.setOnClickListener(null);
    month8Layout = null;
    month9Layout.setOnClickListener(null);
    month9Layout = null;
    month10Layout.setOnClickListener(null);
    month10Layout = null;
    month11Layout.setOnClickListener(null);
    month11Layout = null;
    month12Layout.setOnClickListener(null);
    month12Layout = null;
  }
}
