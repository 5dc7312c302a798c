/*
 * Connects the share_btn view to VipZdTodayActivity.onViewClicked through a debouncing click
 * listener; unbind removes that listener and drops both references.
 */
package com.albefen.lcyg.czb.vip.activity.other;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class VipZdTodayActivity_ViewBinding implements Unbinder {
  private VipZdTodayActivity target;

  private View shareBtn;

  @UiThread
  public VipZdTodayActivity_ViewBinding(final VipZdTodayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the layout has no share_btn; the string names the bound method
    // for that failure message.
    view = Utils.findRequiredView(source, R.id.share_btn, "method 'onViewClicked'");
    shareBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind works only once: a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    shareBtn.setOnClickListener(null);
    shareBtn = null;
  }
}
