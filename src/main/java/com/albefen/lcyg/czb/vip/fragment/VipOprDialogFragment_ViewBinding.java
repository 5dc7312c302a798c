/*
 * Connects the five button views in VipOprDialogFragment's layout to its onViewClicked method, and
 * disconnects them in unbind. The constructor looks up each view by id in source, keeps it in a
 * field, and attaches a debouncing click listener that forwards the tapped view. The layout must
 * contain all five ids or construction fails. unbind releases the fragment and every view
 * reference, and it may run only once.
 */
package com.albefen.lcyg.czb.vip.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class VipOprDialogFragment_ViewBinding implements Unbinder {
  private VipOprDialogFragment target;

  private View sqzdBtnView;

  private View allZdBtnView;

  private View jsMxBtnView;

  private View moreBtnView;

  private View jsBtnView;

  @UiThread
  public VipOprDialogFragment_ViewBinding(final VipOprDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The description string appears in that error
    // and names the bound method.
    view = Utils.findRequiredView(source, R.id.sqzd_btn, "method 'onViewClicked'");
    sqzdBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_zd_btn, "method 'onViewClicked'");
    allZdBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.js_mx_btn, "method 'onViewClicked'");
    jsMxBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_btn, "method 'onViewClicked'");
    moreBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.js_btn, "method 'onViewClicked'");
    jsBtnView = view;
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
    // target is nulled first, so a repeated unbind call throws here rather than touching the views
    // that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is removed before its field is cleared. Otherwise the view would keep an
    // anonymous handler that refers to the fragment.
    sqzdBtnView.setOnClickListener(null);
    sqzdBtnView = null;
    allZdBtnView.setOnClickListener(null);
    allZdBtnView = null;
    jsMxBtnView.setOnClickListener(null);
    jsMxBtnView = null;
    moreBtnView.setOnClickListener(null);
    moreBtnView = null;
    jsBtnView.setOnClickListener(null);
    jsBtnView = null;
  }
}
