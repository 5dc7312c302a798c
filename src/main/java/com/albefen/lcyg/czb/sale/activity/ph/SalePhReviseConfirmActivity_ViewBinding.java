/*
 * Wires the three input fields of SalePhReviseConfirmActivity to its handlers. Each field's focus
 * change goes to onFocusedChanged, and its after-change text event goes to that field's own
 * method: afterTextChanged for count, afterTextChanged1 for weight and afterTextChanged2 for
 * price. The constructor attaches everything, and unbind detaches it so the activity is no longer
 * called.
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

public class SalePhReviseConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind finds it null and throws.
   */
  private SalePhReviseConfirmActivity target;

  private View countView;
  /**
   * Kept so that unbind can remove this exact watcher instance from the field.
   */
  private TextWatcher countWatcher;
  private View weightView;
  private TextWatcher weightWatcher;
  private View priceView;
  private TextWatcher priceWatcher;

  @UiThread
  public SalePhReviseConfirmActivity_ViewBinding(SalePhReviseConfirmActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the layout lacks the id. Each view
    // is then cast to TextView, so all three ids must name text fields.
    countView = Utils.findRequiredView(source, R.id.count_et, "method 'onFocusedChanged' and method 'afterTextChanged'");
    countView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusedChanged(v, hasFocus);
      }
    });
    // Only afterTextChanged forwards; the before and during callbacks are empty, so the handler
    // sees the text once the edit is applied.
    countWatcher = new TextWatcher() {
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
    ((TextView) countView).addTextChangedListener(countWatcher);
    view = Utils.findRequiredView(source, R.id.weight_et, "method 'onFocusedChanged' and method 'afterTextChanged1'");
    weightView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusedChanged(v, hasFocus);
      }
    });
    weightWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(weightWatcher);
    view = Utils.findRequiredView(source, R.id.price_et, "method 'onFocusedChanged' and method 'afterTextChanged2'");
    priceView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusedChanged(v, hasFocus);
      }
    });
    priceWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(priceWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each view's focus listener and watcher are removed before its reference is dropped. A view
    // that outlives the binding then no longer calls into the released activity.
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
