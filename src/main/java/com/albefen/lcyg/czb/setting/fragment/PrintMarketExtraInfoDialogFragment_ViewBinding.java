/*
 * Connects the cancel and submit buttons to the fragment's onViewClicked through debounced click
 * listeners, and adds a TextWatcher on the info field that passes the edited text to
 * onEtTextChanged after each change. The views and the watcher are kept in fields so unbind can
 * detach exactly what was attached and drop the target.
 */
package com.albefen.lcyg.czb.setting.fragment;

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

public class PrintMarketExtraInfoDialogFragment_ViewBinding implements Unbinder {
  private PrintMarketExtraInfoDialogFragment target;

  private View viewCancelBtn;

  private View viewSubmitBtn;

  /**
   * Kept so unbind can remove this exact watcher instance from the field.
   */
  private TextWatcher viewInfoEtTextWatcher;

  private View viewInfoEt;

  @UiThread
  public PrintMarketExtraInfoDialogFragment_ViewBinding(
      final PrintMarketExtraInfoDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'onViewClicked'");
    viewCancelBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onViewClicked'");
    viewSubmitBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The view is later cast to TextView, so info_et must be a TextView or a subclass of it.
    view = Utils.findRequiredView(source, R.id.info_et, "method 'onEtTextChanged'");
    viewInfoEt = view;
    // Only afterTextChanged forwards, matching the AFTER_TEXT_CHANGED callback declared on
    // onEtTextChanged; the other two callbacks do nothing.
    viewInfoEtTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onEtTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(viewInfoEtTextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener and the watcher are detached before their references are set to null, so the
    // views keep no callback into the fragment.
    viewCancelBtn.setOnClickListener(null);
    viewCancelBtn = null;
    viewSubmitBtn.setOnClickListener(null);
    viewSubmitBtn = null;
    ((TextView) viewInfoEt).removeTextChangedListener(viewInfoEtTextWatcher);
    viewInfoEtTextWatcher = null;
    viewInfoEt = null;
  }
}
