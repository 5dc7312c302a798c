/*
 * Wires the three print-count choice views to the fragment's onViewClicked and removes that wiring
 * on unbind. Each view is looked up as required and stored. It is then given a debouncing listener
 * that forwards the clicked view, so rapid repeat taps do not report twice.
 */
package com.albefen.lcyg.czb.setting.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class SettingPrintCountDialogFragment_ViewBinding implements Unbinder {
  private SettingPrintCountDialogFragment target;

  private View printCount1View;

  private View printCount2View;

  private View printCount3View;

  @UiThread
  public SettingPrintCountDialogFragment_ViewBinding(
      final SettingPrintCountDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source, so the layout must contain all
    // three choices.
    view = Utils.findRequiredView(source, R.id.print_count_1_tv, "method 'onViewClicked'");
    printCount1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.print_count_2_tv, "method 'onViewClicked'");
    printCount2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.print_count_3_tv, "method 'onViewClicked'");
    printCount3View = view;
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
    // Unbinding is allowed only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listeners drops the references to the fragment that the anonymous listeners
    // hold.
    printCount1View.setOnClickListener(null);
    printCount1View = null;
    printCount2View.setOnClickListener(null);
    printCount2View = null;
    printCount3View.setOnClickListener(null);
    printCount3View = null;
  }
}
