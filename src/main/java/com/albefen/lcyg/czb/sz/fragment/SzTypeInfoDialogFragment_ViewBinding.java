/*
 * Connects SzTypeInfoDialogFragment's views to its handlers through ButterKnife. The OK, cancel
 * and delete buttons all call onViewClicked, and the name input calls onNameTextChanged after each
 * change; unbind detaches all of them.
 */
package com.albefen.lcyg.czb.sz.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class SzTypeInfoDialogFragment_ViewBinding implements Unbinder {
  private SzTypeInfoDialogFragment target;

  private View dialogOkBtn;

  private View dialogCancelBtn;

  private View dialogDeleteBtn;

  private TextWatcher nameEtTextWatcher;

  private View nameEt;

  @UiThread
  public SzTypeInfoDialogFragment_ViewBinding(final SzTypeInfoDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source; the description string names the
    // method in that error.
    view = Utils.findRequiredView(source, R.id.dialog_ok_btn, "method 'onViewClicked'");
    dialogOkBtn = view;
    // Debouncing drops rapid repeat clicks before onViewClicked is reached, ahead of
    // NoFastClickAspect's own check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_cancel_btn, "method 'onViewClicked'");
    dialogCancelBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_delete_btn, "method 'onViewClicked'");
    dialogDeleteBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.name_et, "method 'onNameTextChanged'");
    nameEt = view;
    // Only afterTextChanged forwards, matching the AFTER_TEXT_CHANGED callback declared on
    // onNameTextChanged.
    nameEtTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.onNameTextChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(nameEtTextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listeners stops the views from holding a reference to the fragment after
    // unbinding.
    dialogOkBtn.setOnClickListener(null);
    dialogOkBtn = null;
    dialogCancelBtn.setOnClickListener(null);
    dialogCancelBtn = null;
    dialogDeleteBtn.setOnClickListener(null);
    dialogDeleteBtn = null;
    ((TextView) nameEt).removeTextChangedListener(nameEtTextWatcher);
    // The watcher is removed before its reference is cleared, since removal needs that same
    // instance.
    nameEtTextWatcher = null;
    nameEt = null;
  }
}
