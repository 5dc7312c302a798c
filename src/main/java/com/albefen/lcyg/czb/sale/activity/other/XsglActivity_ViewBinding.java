/*
 * Gives print_btn a ButterKnife DebouncingOnClickListener that calls XsglActivity.onViewClicked,
 * and keeps the view so unbind can remove the listener.
 */
package com.albefen.lcyg.czb.sale.activity.other;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class XsglActivity_ViewBinding implements Unbinder {
  private XsglActivity target;

  private View printView;

  @UiThread
  public XsglActivity_ViewBinding(final XsglActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.print_btn, "method 'onViewClicked'");
    printView = view;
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
    // target is cleared on the first call, so unbinding a second time throws; the listener is then
    // removed so the button no longer calls into the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    printView.setOnClickListener(null);
    printView = null;
  }
}
