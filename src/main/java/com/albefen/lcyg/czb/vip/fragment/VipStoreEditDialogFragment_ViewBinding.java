/*
 * Connects the ok, cancel and delete buttons of VipStoreEditDialogFragment's layout to its single
 * onViewClicked, each wrapped in a DebouncingOnClickListener, and keeps the three views for
 * unbind. handleViewClick later tells the buttons apart by view id.
 */
package com.albefen.lcyg.czb.vip.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class VipStoreEditDialogFragment_ViewBinding implements Unbinder {
  private VipStoreEditDialogFragment target;

  private View okButton;

  private View cancelButton;

  private View deleteButton;

  @UiThread
  public VipStoreEditDialogFragment_ViewBinding(final VipStoreEditDialogFragment target,
      View source) {
    this.target = target;

    View view;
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
    // The delete button is looked up with findRequiredView too, so the layout must contain
    // dialog_delete_btn or binding fails.
    view = Utils.findRequiredView(source, R.id.dialog_delete_btn, "method 'onViewClicked'");
    deleteButton = view;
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
    // target doubles as the bound flag, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    okButton.setOnClickListener(null);
    okButton = null;
    cancelButton.setOnClickListener(null);
    cancelButton = null;
    // Every bound view has its listener removed, so none of them calls back into the fragment
    // after unbinding.
    deleteButton.setOnClickListener(null);
    deleteButton = null;
  }
}
