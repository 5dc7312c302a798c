/*
 * Connects the views of EmployeeEditActivity to its handlers. The save button and the permission
 * layout both call onViewClicked through debouncing click listeners, the password field forwards
 * focus changes to onPasswordEtFocusChanged, and the name field forwards each afterTextChanged to
 * onNameTextChanged. Each view is looked up as required and kept in a field, so unbind can detach
 * exactly the listeners it attached.
 */
package com.albefen.lcyg.czb.employee.activity;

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

public class EmployeeEditActivity_ViewBinding implements Unbinder {
  private EmployeeEditActivity target;

  private View saveBtn;

  private View permissionLayout;

  private View passwordEt;

  private View nameEt;

  /**
   * Kept so unbind can remove this same watcher instance, because a text watcher can only be
   * removed by reference.
   */
  private TextWatcher nameWatcher;

  @UiThread
  public EmployeeEditActivity_ViewBinding(final EmployeeEditActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.save_btn, "method 'onViewClicked'");
    saveBtn = view;
    // Both clickable views share one handler, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.permission_layout, "method 'onViewClicked'");
    permissionLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.password_et, "method 'onPasswordEtFocusChanged'");
    passwordEt = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onPasswordEtFocusChanged(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.name_et, "method 'onNameTextChanged'");
    nameEt = view;
    // Only afterTextChanged is forwarded; the other two callbacks do nothing.
    nameWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onNameTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(nameWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmployeeEditActivity target = this.target;
    // A second unbind call fails here, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    saveBtn.setOnClickListener(null);
    saveBtn = null;
    permissionLayout.setOnClickListener(null);
    permissionLayout = null;
    passwordEt.setOnFocusChangeListener(null);
    passwordEt = null;
    ((TextView) nameEt).removeTextChangedListener(nameWatcher);
    nameWatcher = null;
    nameEt = null;
  }
}
