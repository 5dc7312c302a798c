/*
 * Routes clicks on switch_btn to PrintBasketSettingDialogFragment.onViewClicked through a
 * debouncing listener, and unbind detaches that listener once, throwing on a second call.
 */
package com.albefen.lcyg.czb.basket.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class PrintBasketSettingDialogFragment_ViewBinding implements Unbinder {
  private PrintBasketSettingDialogFragment target;

  private View view2131297588;

  @UiThread
  public PrintBasketSettingDialogFragment_ViewBinding(
      final PrintBasketSettingDialogFragment target, View source) {
    this.target = target;

    View view;
    // Fails at bind time if the layout has no switch_btn.
    view = Utils.findRequiredView(source, R.id.switch_btn, "method 'onViewClicked'");
    view2131297588 = view;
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
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131297588.setOnClickListener(null);
    view2131297588 = null;
  }
}
