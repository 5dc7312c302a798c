/*
 * Binds the three action buttons of SupplyDocNetDetailActivity for ButterKnife. The constructor
 * finds each required button in the source view and sends its clicks, through a debouncing
 * listener, to the activity's onClick. unbind removes those listeners and clears every reference,
 * and it can run only once.
 */
package com.albefen.lcyg.czb.supply.activity.doc;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class SupplyDocNetDetailActivity_ViewBinding implements Unbinder {
  private SupplyDocNetDetailActivity target;

  private View antiBtn;

  private View reviseBtn;

  private View printBtn;

  @UiThread
  public SupplyDocNetDetailActivity_ViewBinding(SupplyDocNetDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the button is absent from the layout; the string names the method
    // that needed it.
    view = Utils.findRequiredView(source, R.id.anti_btn, "method 'onClick'");
    antiBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.revise_btn, "method 'onClick'");
    reviseBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.print_btn, "method 'onClick'");
    printBtn = view;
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
    // target being null means unbind already ran, so a second call fails instead of dereferencing
    // cleared buttons.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    antiBtn.setOnClickListener(null);
    antiBtn = null;
    reviseBtn.setOnClickListener(null);
    reviseBtn = null;
    printBtn.setOnClickListener(null);
    printBtn = null;
  }
}
