/*
 * Connects the unpack confirm screen's count and price fields to its handlers. A focus change on
 * either field calls onFocusedChanged. After each text edit, the count field calls
 * afterTextChanged and the price field calls afterTextChanged2. unbind removes these listeners and
 * drops the references.
 */
package com.albefen.lcyg.czb.sale.activity.out;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class SaleProductUnpackConfirmActivity_ViewBinding implements Unbinder {
  private SaleProductUnpackConfirmActivity target;

  private View countView;

  private TextWatcher countTextWatcher;

  private View priceView;

  private TextWatcher priceTextWatcher;

  @UiThread
  public SaleProductUnpackConfirmActivity_ViewBinding(final SaleProductUnpackConfirmActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id, so a missing field fails at
    // bind time.
    view = Utils.findRequiredView(source, R.id.count_et, "method 'onFocusedChanged' and method 'afterTextChanged'");
    countView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusedChanged(v, hasFocus);
      }
    });
    // Only the after-change callback is forwarded, so the handler sees the finished Editable and
    // can rewrite it in place.
    countTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(countTextWatcher);
    view = Utils.findRequiredView(source, R.id.price_et, "method 'onFocusedChanged' and method 'afterTextChanged2'");
    priceView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusedChanged(v, hasFocus);
      }
    });
    priceTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterTextChanged2(s);
      }
    };
    ((TextView) view).addTextChangedListener(priceTextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Both listeners are detached so the views no longer hold a path back to the activity after
    // unbinding.
    countView.setOnFocusChangeListener(null);
    ((TextView) countView).removeTextChangedListener(countTextWatcher);
    countTextWatcher = null;
    countView = null;
    priceView.setOnFocusChangeListener(null);
    ((TextView) priceView).removeTextChangedListener(priceTextWatcher);
    priceTextWatcher = null;
    priceView = null;
  }
}
