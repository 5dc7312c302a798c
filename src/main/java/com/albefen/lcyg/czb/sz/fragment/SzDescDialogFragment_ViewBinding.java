/*
 * Binds the description-picker dialog's views to its handlers and detaches them again. The
 * constructor finds the add, OK and Cancel buttons and the text box in the inflated view. All
 * three buttons reach onViewClicked through debouncing listeners, and each finished edit of the
 * text box reaches onAfterTextChanged. Each view and the watcher are held in fields so unbind can
 * remove exactly those listeners and drop the references.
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

public class SzDescDialogFragment_ViewBinding implements Unbinder {
  private SzDescDialogFragment target;

  private View addBtn;

  private View dialogOkBtn;

  private View dialogCancelBtn;

  private TextWatcher descEtTextWatcher;

  private View descEt;

  @UiThread
  public SzDescDialogFragment_ViewBinding(SzDescDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from source; the string names the bound method
    // in that failure.
    view = Utils.findRequiredView(source, R.id.add_btn, "method 'onViewClicked'");
    addBtn = view;
    // Debouncing ignores a click that arrives right after another, so one double tap cannot open
    // two add dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_ok_btn, "method 'onViewClicked'");
    dialogOkBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_cancel_btn, "method 'onViewClicked'");
    dialogCancelBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.desc_et, "method 'onAfterTextChanged'");
    descEt = view;
    // Only afterTextChanged forwards anything, so the fragment receives the completed text once
    // per change.
    descEtTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onAfterTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(descEtTextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Guards against unbinding twice, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    addBtn.setOnClickListener(null);
    addBtn = null;
    dialogOkBtn.setOnClickListener(null);
    dialogOkBtn = null;
    dialogCancelBtn.setOnClickListener(null);
    dialogCancelBtn = null;
    ((TextView) descEt).removeTextChangedListener(descEtTextWatcher);
    descEtTextWatcher = null;
    descEt = null;
  }
}
