/*
 * Connects ShipTcSettingDialogFragment's views to its handlers. Three clickable views, the mode
 * label and the OK and cancel buttons, all feed the same onViewClicked(View), which chooses by
 * view id. The unit field's text watcher passes only afterTextChanged on to onNameTextChanged.
 * unbind undoes each of these links once.
 */
package com.albefen.lcyg.czb.ship.fragment;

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

public class ShipTcSettingDialogFragment_ViewBinding implements Unbinder {
  private ShipTcSettingDialogFragment target;

  private View yjTypeView;

  private View okButton;

  private View cancelButton;

  private View unitEditText;

  private TextWatcher unitWatcher;

  @UiThread
  public ShipTcSettingDialogFragment_ViewBinding(final ShipTcSettingDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails at once if the layout lacks this id, and the same holds for each view
    // bound below.
    view = Utils.findRequiredView(source, R.id.yj_type_tv, "method 'onViewClicked'");
    yjTypeView = view;
    // Debouncing listeners let quick repeated taps be dropped before they reach the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view itself is passed on, since the fragment dispatches on its id.
        target.onViewClicked(p0);
      }
    });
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
    view = Utils.findRequiredView(source, R.id.unit_et, "method 'onNameTextChanged'");
    unitEditText = view;
    // The watcher is kept in a field so unbind can remove this exact instance.
    unitWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // Forwards the field's Editable, so changes the fragment makes to it apply to the field
        // directly.
        target.onNameTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(unitWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    yjTypeView.setOnClickListener(null);
    yjTypeView = null;
    // Each click listener is removed before its reference is dropped, so the views no longer call
    // into the fragment.
    okButton.setOnClickListener(null);
    okButton = null;
    cancelButton.setOnClickListener(null);
    cancelButton = null;
    ((TextView) unitEditText).removeTextChangedListener(unitWatcher);
    // The watcher was removed from the field first, so later edits no longer reach
    // onNameTextChanged.
    unitWatcher = null;
    unitEditText = null;
  }
}
