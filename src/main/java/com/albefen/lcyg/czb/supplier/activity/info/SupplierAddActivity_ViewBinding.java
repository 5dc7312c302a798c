/*
 * Connects SupplierAddActivity's views to its handlers. A debounced click on the save button calls
 * onViewClicked. The rebate field sends focus changes to onFocusChanged and each finished edit to
 * onSupplierDiscountTextChanged, while each finished edit of the name field goes to
 * onSupplierNameTextChanged. unbind reverses every listener and clears the fields, and it throws
 * if called twice.
 */
package com.albefen.lcyg.czb.supplier.activity.info;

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

public class SupplierAddActivity_ViewBinding implements Unbinder {
  private SupplierAddActivity target;

  private View saveBtn;

  private View supplierRebateEt;

  /**
   * Watchers are kept as fields because removeTextChangedListener needs the same instance that was
   * added.
   */
  private TextWatcher supplierRebateEtTextWatcher;

  private View supplierNameEt;

  private TextWatcher supplierNameEtTextWatcher;

  @UiThread
  public SupplierAddActivity_ViewBinding(SupplierAddActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.save_btn, "method 'onViewClicked'");
    saveBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // The rebate field gets both a focus listener and a watcher, so unbind must clear both.
    view = Utils.findRequiredView(source, R.id.supplier_rebate_et, "method 'onFocusChanged' and method 'onSupplierDiscountTextChanged'");
    supplierRebateEt = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChanged(hasFocus);
      }
    });
    // Only afterTextChanged forwards, and the handler edits the Editable in place, for example
    // replacing "150" with "100".
    supplierRebateEtTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onSupplierDiscountTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(supplierRebateEtTextWatcher);
    // The name field has only a watcher and no focus listener, so unbind removes only the watcher
    // for it.
    view = Utils.findRequiredView(source, R.id.supplier_name_et, "method 'onSupplierNameTextChanged'");
    supplierNameEt = view;
    supplierNameEtTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onSupplierNameTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(supplierNameEtTextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind fails at the check above.
    target = null;

    saveBtn.setOnClickListener(null);
    saveBtn = null;
    supplierRebateEt.setOnFocusChangeListener(null);
    ((TextView) supplierRebateEt).removeTextChangedListener(supplierRebateEtTextWatcher);
    supplierRebateEtTextWatcher = null;
    supplierRebateEt = null;
    ((TextView) supplierNameEt).removeTextChangedListener(supplierNameEtTextWatcher);
    supplierNameEtTextWatcher = null;
    supplierNameEt = null;
  }
}
