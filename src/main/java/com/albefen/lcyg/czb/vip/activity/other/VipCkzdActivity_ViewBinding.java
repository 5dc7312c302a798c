/*
 * Connects total_money_tv and print_btn in VipCkzdActivity's view to its onViewClicked through
 * ButterKnife's DebouncingOnClickListener, keeping both views so unbind can detach their listeners
 * before the base bindings are cleared.
 */
package com.albefen.lcyg.czb.vip.activity.other;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.czb.core.base.SimpleListDataActivity_ViewBinding;
import com.albefen.lcyg.fbj.R;

public class VipCkzdActivity_ViewBinding extends SimpleListDataActivity_ViewBinding {
  private VipCkzdActivity target;

  private View totalMoneyView;

  private View printBtnView;

  @UiThread
  public VipCkzdActivity_ViewBinding(final VipCkzdActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Both views are required; a layout missing either id fails at bind time instead of at the
    // first click.
    view = Utils.findRequiredView(source, R.id.total_money_tv, "method 'onViewClicked'");
    totalMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.print_btn, "method 'onViewClicked'");
    printBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // listeners that call into the activity.
    totalMoneyView.setOnClickListener(null);
    totalMoneyView = null;
    printBtnView.setOnClickListener(null);
    printBtnView = null;

    super.unbind();
  }
}
