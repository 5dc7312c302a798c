/*
 * Connects the ok and cancel buttons of VipStoreAddDialogFragment's layout to its onViewClicked,
 * each through a DebouncingOnClickListener. It keeps the views so unbind can detach the listeners
 * and drop every reference.
 */
package com.albefen.lcyg.czb.vip.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class VipStoreAddDialogFragment_ViewBinding implements Unbinder {
  private VipStoreAddDialogFragment target;

  private View okButton;

  private View cancelButton;

  @UiThread
  public VipStoreAddDialogFragment_ViewBinding(final VipStoreAddDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails, naming the bound method, when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.dialog_ok_btn, "method 'onViewClicked'");
    okButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_cancel_btn, "method 'onViewClicked'");
    cancelButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    okButton.setOnClickListener(null);
    okButton = null;
    cancelButton.setOnClickListener(null);
    cancelButton = null;
  }
}
