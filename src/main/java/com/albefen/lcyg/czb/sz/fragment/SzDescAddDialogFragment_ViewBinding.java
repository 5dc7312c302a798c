/*
 * Wires the description dialog's views to its handlers and removes that wiring again. The
 * constructor looks up the OK and Cancel buttons and the text box in the inflated view, and sends
 * both button clicks to onViewClicked through debouncing listeners. Each completed text edit is
 * forwarded to onAfterTextChanged. The views and the watcher are kept in fields so unbind can
 * detach exactly the same listeners later.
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

public class SzDescAddDialogFragment_ViewBinding implements Unbinder {
  private SzDescAddDialogFragment target;

  private View dialogOkBtn;

  private View dialogCancelBtn;

  private TextWatcher descEtTextWatcher;

  private View descEt;

  @UiThread
  public SzDescAddDialogFragment_ViewBinding(SzDescAddDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from source; the description string names the
    // handler in that failure.
    view = Utils.findRequiredView(source, R.id.dialog_ok_btn, "method 'onViewClicked'");
    dialogOkBtn = view;
    // Debouncing drops a click that follows another too quickly, so one burst of taps on OK cannot
    // submit twice.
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
    // Only afterTextChanged forwards anything; the other two callbacks are empty, so the fragment
    // sees the finished text once per change.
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
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    dialogOkBtn.setOnClickListener(null);
    dialogOkBtn = null;
    dialogCancelBtn.setOnClickListener(null);
    dialogCancelBtn = null;
    ((TextView) descEt).removeTextChangedListener(descEtTextWatcher);
    descEtTextWatcher = null;
    descEt = null;
  }
}
