/*
 * Wires the dialog's views to DgTcSettingDialogFragment. Three buttons forward clicks through
 * debouncing listeners to onViewClicked, and unit_et forwards each finished edit to
 * onNameTextChanged. The view and watcher references are kept so unbind can detach exactly what
 * the constructor attached.
 */
package com.albefen.lcyg.czb.dg.fragment;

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

public class DgTcSettingDialogFragment_ViewBinding implements Unbinder {
  private DgTcSettingDialogFragment target;

  private View dgTypeTvView;

  private View dialogOkBtnView;

  private View dialogCancelBtnView;

  private View unitEtView;

  private TextWatcher unitEtTextWatcher;

  @UiThread
  public DgTcSettingDialogFragment_ViewBinding(final DgTcSettingDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from the layout; the last argument names the
    // handler for that error message.
    view = Utils.findRequiredView(source, R.id.dg_type_tv, "method 'onViewClicked'");
    dgTypeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_ok_btn, "method 'onViewClicked'");
    dialogOkBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_cancel_btn, "method 'onViewClicked'");
    dialogCancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.unit_et, "method 'onNameTextChanged'");
    unitEtView = view;
    // Only afterTextChanged does work, so the handler sees the final Editable and may change it.
    unitEtTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.onNameTextChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(unitEtTextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, since target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    dgTypeTvView.setOnClickListener(null);
    dgTypeTvView = null;
    dialogOkBtnView.setOnClickListener(null);
    dialogOkBtnView = null;
    dialogCancelBtnView.setOnClickListener(null);
    dialogCancelBtnView = null;
    ((TextView) unitEtView).removeTextChangedListener(unitEtTextWatcher);
    unitEtTextWatcher = null;
    unitEtView = null;
  }
}
