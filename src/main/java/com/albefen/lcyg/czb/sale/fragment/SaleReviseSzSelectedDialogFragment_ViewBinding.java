/*
 * Connects the fragment's close_btn to onViewClicked. The constructor looks up the required view
 * in source and sets a debouncing listener that forwards each click. unbind removes that listener
 * and drops both references.
 */
package com.albefen.lcyg.czb.sale.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class SaleReviseSzSelectedDialogFragment_ViewBinding implements Unbinder {
  private SaleReviseSzSelectedDialogFragment target;

  private View closeBtnView;

  @UiThread
  public SaleReviseSzSelectedDialogFragment_ViewBinding(
      final SaleReviseSzSelectedDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.close_btn, "method 'onViewClicked'");
    closeBtnView = view;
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
    // target doubles as the bound flag: null means unbind has already run, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
  }
}
