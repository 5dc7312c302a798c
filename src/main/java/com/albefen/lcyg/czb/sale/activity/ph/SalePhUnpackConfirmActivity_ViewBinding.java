/*
 * Binds the activity's two input fields to its annotated handlers. Focus changes on either field
 * go to onFocusedChanged. Text changes go to afterTextChanged for the count field and
 * afterTextChanged1 for the price field. The views and watchers are kept in fields so unbind can
 * detach them again.
 */
package com.albefen.lcyg.czb.sale.activity.ph;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class SalePhUnpackConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind call throws.
   */
  private SalePhUnpackConfirmActivity target;

  private View countEt;

  private TextWatcher countEtTextWatcher;

  private View priceEt;

  private TextWatcher priceEtTextWatcher;

  @UiThread
  public SalePhUnpackConfirmActivity_ViewBinding(SalePhUnpackConfirmActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from the layout, and the description string names
    // the handlers in that error.
    view = Utils.findRequiredView(source, R.id.count_et, "method 'onFocusedChanged' and method 'afterTextChanged'");
    countEt = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focusedView, boolean hasFocus) {
        target.onFocusedChanged(focusedView, hasFocus);
      }
    });
    // Only the after-change callback forwards to the activity; the other two are empty.
    countEtTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.afterTextChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(countEtTextWatcher);
    // Same wiring for the price field, except that text changes go to afterTextChanged1.
    view = Utils.findRequiredView(source, R.id.price_et, "method 'onFocusedChanged' and method 'afterTextChanged1'");
    priceEt = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focusedView, boolean hasFocus) {
        target.onFocusedChanged(focusedView, hasFocus);
      }
    });
    priceEtTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.afterTextChanged1(editable);
      }
    };
    ((TextView) view).addTextChangedListener(priceEtTextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Listeners are removed so the views stop calling into the activity after unbinding.
    countEt.setOnFocusChangeListener(null);
    ((TextView) countEt).removeTextChangedListener(countEtTextWatcher);
    countEtTextWatcher = null;
    countEt = null;
    priceEt.setOnFocusChangeListener(null);
    ((TextView) priceEt).removeTextChangedListener(priceEtTextWatcher);
    priceEtTextWatcher = null;
    priceEt = null;
  }
}
