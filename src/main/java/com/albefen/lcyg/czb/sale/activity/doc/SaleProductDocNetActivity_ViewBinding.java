/*
 * Butter Knife binding for SaleProductDocNetActivity, adding two clickable views on top of the
 * list base's binding. Both are wired at construction and released on unbind, before the base
 * releases its own.
 */
package com.albefen.lcyg.czb.sale.activity.doc;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.czb.core.base.SimpleListDataActivity_ViewBinding;
import com.albefen.lcyg.fbj.R;

/**
 * Both total_money_tv and print_btn go to the list base's onSimpleViewClicked, which tells views apart by
 * id.
 */
public class SaleProductDocNetActivity_ViewBinding extends SimpleListDataActivity_ViewBinding {
  /**
   * Nulled on unbind; a second unbind throws.
   */
  private SaleProductDocNetActivity target;

  private View viewTotalMoney;

  private View viewPrintBtn;

  @UiThread
  public SaleProductDocNetActivity_ViewBinding(SaleProductDocNetActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the view id is missing, so both views must exist in the layout.
    view = Utils.findRequiredView(source, R.id.total_money_tv, "method 'onViewClicked'");
    viewTotalMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSimpleViewClicked(p0);
      }
    });
    // The local view variable is reused, and each field keeps its own view for unbind.
    view = Utils.findRequiredView(source, R.id.print_btn, "method 'onViewClicked'");
    viewPrintBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSimpleViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Both listeners are detached before super.unbind runs.
    viewTotalMoney.setOnClickListener(null);
    viewTotalMoney = null;
    viewPrintBtn.setOnClickListener(null);
    viewPrintBtn = null;

    super.unbind();
  }
}
