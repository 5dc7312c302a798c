/*
 * Attaches DebouncingOnClickListener instances to the void and print buttons of
 * VipSettlementDocNetDetailActivity, each calling onClick, and detaches them in unbind.
 */
package com.albefen.lcyg.czb.vip.activity.doc;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class VipSettlementDocNetDetailActivity_ViewBinding implements Unbinder {
  private VipSettlementDocNetDetailActivity target;

  private View viewAntiBtn;

  private View viewPrintBtn;

  @UiThread
  public VipSettlementDocNetDetailActivity_ViewBinding(final VipSettlementDocNetDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the layout lacks the id; the string describes this binding in that
    // error.
    view = Utils.findRequiredView(source, R.id.anti_btn, "method 'onClick'");
    viewAntiBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.print_btn, "method 'onClick'");
    viewPrintBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    viewAntiBtn.setOnClickListener(null);
    viewAntiBtn = null;
    viewPrintBtn.setOnClickListener(null);
    viewPrintBtn = null;
  }
}
