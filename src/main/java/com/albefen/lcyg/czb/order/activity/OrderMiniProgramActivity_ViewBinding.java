/*
 * Wires the share button to OrderMiniProgramActivity.onViewClick through a debouncing click
 * listener, and undoes that wiring in unbind. The constructor fails if share_btn is absent from
 * the source view. unbind clears the listener and both references and may be called only once.
 */
package com.albefen.lcyg.czb.order.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class OrderMiniProgramActivity_ViewBinding implements Unbinder {
  private OrderMiniProgramActivity target;

  private View shareButtonView;

  @UiThread
  public OrderMiniProgramActivity_ViewBinding(final OrderMiniProgramActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the view is missing; the string names the target method in that error.
    view = Utils.findRequiredView(source, R.id.share_btn, "method 'onViewClick'");
    shareButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    shareButtonView.setOnClickListener(null);
    shareButtonView = null;
  }
}
