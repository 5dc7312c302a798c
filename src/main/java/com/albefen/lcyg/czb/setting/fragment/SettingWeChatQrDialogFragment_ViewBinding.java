/*
 * Butter Knife binding that wires the QR dialog's close button to target.onViewClicked and later
 * detaches it; construct once per view, then call unbind exactly once.
 */
package com.albefen.lcyg.czb.setting.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class SettingWeChatQrDialogFragment_ViewBinding implements Unbinder {
  private SettingWeChatQrDialogFragment target;

  private View closeBtnView;

  @UiThread
  public SettingWeChatQrDialogFragment_ViewBinding(final SettingWeChatQrDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks close_btn, so a missing button fails at bind
    // time rather than on click.
    view = Utils.findRequiredView(source, R.id.close_btn, "method 'onViewClicked'");
    closeBtnView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before doClick forwards to the fragment.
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
    // A second unbind throws, because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listener stops the button's anonymous listener from keeping the fragment
    // reachable.
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
  }
}
