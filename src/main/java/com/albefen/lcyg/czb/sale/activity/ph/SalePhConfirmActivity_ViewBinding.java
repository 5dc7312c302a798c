/*
 * Connects the three input fields of SalePhConfirmActivity to its handlers. Each field gets a
 * focus listener that forwards to onFocusedChanged, and a TextWatcher whose afterTextChanged
 * forwards to the matching handler: afterTextChanged for count, afterTextChanged1 for weight and
 * afterTextChanged2 for price. The views and watcher instances are kept in fields so unbind can
 * detach exactly these listeners and drop the references.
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

public class SalePhConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a non-null value marks the binding as active.
   */
  private SalePhConfirmActivity target;

  private View countView;

  /**
   * removeTextChangedListener needs this same watcher instance, which is why it is stored; the
   * weight and price watchers are kept for the same reason.
   */
  private TextWatcher countWatcher;

  private View weightView;

  private TextWatcher weightWatcher;

  private View priceView;

  private TextWatcher priceWatcher;

  @UiThread
  public SalePhConfirmActivity_ViewBinding(final SalePhConfirmActivity target, View source) {
    this.target = target;

    View view;
    TextWatcher watcher;
    // findRequiredView fails with the given description if the layout lacks count_et; the same
    // lookup follows for weight_et and price_et.
    view = Utils.findRequiredView(source, R.id.count_et, "method 'onFocusedChanged' and method 'afterTextChanged'");
    countView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusedChanged(v, hasFocus);
      }
    });
    // Only afterTextChanged forwards, and the other two callbacks stay empty, so the handlers see
    // the text once each edit is complete.
    watcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(watcher);
    countWatcher = watcher;
    view = Utils.findRequiredView(source, R.id.weight_et, "method 'onFocusedChanged' and method 'afterTextChanged1'");
    weightView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusedChanged(v, hasFocus);
      }
    });
    watcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterTextChanged1(s);
      }
    };
    ((TextView) view).addTextChangedListener(watcher);
    weightWatcher = watcher;
    view = Utils.findRequiredView(source, R.id.price_et, "method 'onFocusedChanged' and method 'afterTextChanged2'");
    priceView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusedChanged(v, hasFocus);
      }
    });
    watcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterTextChanged2(s);
      }
    };
    ((TextView) view).addTextChangedListener(watcher);
    priceWatcher = watcher;
  }

  /**
   * Detaches the focus listeners and watchers from all three fields and clears the references; a
   * second call throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    countView.setOnFocusChangeListener(null);
    ((TextView) countView).removeTextChangedListener(countWatcher);
    countWatcher = null;
    countView = null;
    weightView.setOnFocusChangeListener(null);
    ((TextView) weightView).removeTextChangedListener(weightWatcher);
    weightWatcher = null;
    weightView = null;
    priceView.setOnFocusChangeListener(null);
    ((TextView) priceView).removeTextChangedListener(priceWatcher);
    priceWatcher = null;
    priceView = null;
  }
}
