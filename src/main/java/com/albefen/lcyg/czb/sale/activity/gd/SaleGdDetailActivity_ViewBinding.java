/*
 * Connects the activity's four action buttons to its onClick through debouncing click listeners,
 * and keeps the button views so that unbind can detach them. The constructor looks up each
 * required view in source and sets its listener. unbind clears all four listeners and references;
 * a second call throws because target is already null.
 */
package com.albefen.lcyg.czb.sale.activity.gd;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class SaleGdDetailActivity_ViewBinding implements Unbinder {
  private SaleGdDetailActivity target;

  private View antiBtnView;

  private View reviseBtnView;

  private View printBtnView;

  private View submitBtnView;

  @UiThread
  public SaleGdDetailActivity_ViewBinding(final SaleGdDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.anti_btn, "method 'onClick'");
    antiBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.revise_btn, "method 'onClick'");
    reviseBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.print_btn, "method 'onClick'");
    printBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onClick'");
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target doubles as the bound marker, so it is checked and nulled before the views are
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    antiBtnView.setOnClickListener(null);
    antiBtnView = null;
    reviseBtnView.setOnClickListener(null);
    reviseBtnView = null;
    printBtnView.setOnClickListener(null);
    printBtnView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
