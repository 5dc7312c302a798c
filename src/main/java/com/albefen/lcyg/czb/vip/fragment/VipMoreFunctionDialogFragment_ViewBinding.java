/*
 * Connects the tv0, tv1 and tv2 views in VipMoreFunctionDialogFragment's layout to its
 * onViewClicked method, and disconnects them in unbind. The constructor looks up each view in
 * source and fails if one is missing. Clicks pass through a debouncing listener, so quick repeat
 * taps are dropped. unbind may be called only once.
 */
package com.albefen.lcyg.czb.vip.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class VipMoreFunctionDialogFragment_ViewBinding implements Unbinder {
  private VipMoreFunctionDialogFragment target;

  private View tv0View;

  private View tv1View;

  private View tv2View;

  @UiThread
  public VipMoreFunctionDialogFragment_ViewBinding(final VipMoreFunctionDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the message names the method
    // being bound.
    view = Utils.findRequiredView(source, R.id.tv0, "method 'onViewClicked'");
    tv0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv1, "method 'onViewClicked'");
    tv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv2, "method 'onViewClicked'");
    tv2View = view;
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
    // target is cleared before the views are released, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing each listener drops the anonymous click handlers, which hold a reference to the
    // fragment.
    tv0View.setOnClickListener(null);
    tv0View = null;
    tv1View.setOnClickListener(null);
    tv1View = null;
    tv2View.setOnClickListener(null);
    tv2View = null;
  }
}
