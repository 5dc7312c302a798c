/*
 * Wires the activity's total-money text and print button to one shared click handler and keeps
 * both views so unbind can detach them. The superclass binding runs first, and unbind undoes this
 * class's bindings before passing on to the superclass.
 */
package com.albefen.lcyg.czb.vip.activity.other;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.czb.core.base.SimpleListDataActivity_ViewBinding;
import com.albefen.lcyg.fbj.R;

/**
 * Binds the two clickable views of VipZdlsActivity to the list base's onSimpleViewClicked. The superclass
 * binds the shared list views.
 */
public class VipZdlsActivity_ViewBinding extends SimpleListDataActivity_ViewBinding {
  /**
   * Non-null from construction until unbind, so it also serves as the already-unbound flag.
   */
  private VipZdlsActivity target;

  private View totalMoneyView;

  private View printView;

  @UiThread
  public VipZdlsActivity_ViewBinding(final VipZdlsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, so a missing view fails at bind time
    // instead of on click.
    view = Utils.findRequiredView(source, R.id.total_money_tv, "method 'onViewClicked'");
    totalMoneyView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSimpleViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.print_btn, "method 'onViewClicked'");
    printView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSimpleViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws here, before it reaches the view fields that the first call already
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    totalMoneyView.setOnClickListener(null);
    totalMoneyView = null;
    printView.setOnClickListener(null);
    printView = null;

    super.unbind();
  }
}
