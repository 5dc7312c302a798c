/*
 * Connects share_btn in VipAllBillSqzdActivity's view to its onViewClicked through ButterKnife's
 * DebouncingOnClickListener, and unbind detaches that listener and drops the references before the
 * base bindings are cleared.
 */
package com.albefen.lcyg.czb.vip.activity.other;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.czb.core.base.SimpleListDataActivity_ViewBinding;
import com.albefen.lcyg.fbj.R;

public class VipAllBillSqzdActivity_ViewBinding extends SimpleListDataActivity_ViewBinding {
  private VipAllBillSqzdActivity target;

  private View shareBtnView;

  @UiThread
  public VipAllBillSqzdActivity_ViewBinding(final VipAllBillSqzdActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails at bind time if the layout has no share_btn.
    view = Utils.findRequiredView(source, R.id.share_btn, "method 'onViewClicked'");
    shareBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    shareBtnView.setOnClickListener(null);
    shareBtnView = null;

    super.unbind();
  }
}
