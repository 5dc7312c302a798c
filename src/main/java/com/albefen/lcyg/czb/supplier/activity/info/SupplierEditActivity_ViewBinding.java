/*
 * Wires the activity's annotated handlers to its views: the save button's clicks, the rebate
 * field's focus and text changes, and the name field's text changes are each forwarded to the
 * matching SupplierEditActivity method. The views and watcher instances are kept in fields so
 * unbind can detach exactly what was attached.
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

public class SupplierEditActivity_ViewBinding implements Unbinder {
  private SupplierEditActivity target;

  private View nameEt;

  private TextWatcher nameEtTextWatcher;

  private View rebateEt;

  private TextWatcher rebateEtTextWatcher;

  private View saveBtn;

  @UiThread
  public SupplierEditActivity_ViewBinding(final SupplierEditActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.save_btn, "method 'onViewClicked'");
    saveBtn = view;
    // The debouncing listener drops rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.supplier_rebate_et, "method 'onFocusChanged' and method 'onSupplierDiscountTextChanged'");
    rebateEt = view;
    ((View)view).setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChanged(hasFocus);
      }
    });
    // Only afterTextChanged forwards; the other two callbacks are empty, so the handler receives
    // the final Editable and may modify it.
    rebateEtTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onSupplierDiscountTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(rebateEtTextWatcher);
    view = Utils.findRequiredView(source, R.id.supplier_name_et, "method 'onSupplierNameTextChanged'");
    nameEt = view;
    nameEtTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onSupplierNameTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(nameEtTextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared first, so a second unbind call fails this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    saveBtn.setOnClickListener(null);
    saveBtn = null;
    // Watchers are removed with the stored instances, because removeTextChangedListener needs the
    // same object that was added.
    rebateEt.setOnFocusChangeListener(null);
    ((TextView) rebateEt).removeTextChangedListener(rebateEtTextWatcher);
    rebateEtTextWatcher = null;
    rebateEt = null;
    ((TextView) nameEt).removeTextChangedListener(nameEtTextWatcher);
    nameEtTextWatcher = null;
    nameEt = null;
  }
}
