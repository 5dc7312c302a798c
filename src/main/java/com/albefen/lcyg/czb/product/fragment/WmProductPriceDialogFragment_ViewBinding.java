/*
 * Wires WmProductPriceDialogFragment's three buttons to its onViewClicked and its price field to
 * productPriceAfterTextChanged, and undoes both in unbind. Clicks go through
 * DebouncingOnClickListener, so rapid repeat taps are dropped. The text field gets a TextWatcher
 * whose only active callback is afterTextChanged. The watcher instance is stored because
 * removeTextChangedListener needs the same object that was added.
 */
package com.albefen.lcyg.czb.product.fragment;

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

public class WmProductPriceDialogFragment_ViewBinding implements Unbinder {
  private WmProductPriceDialogFragment target;

  private View editIvView;
  private View submitBtnView;
  private View cancelBtnView;
  /**
   * Held as a View and cast to TextView where needed; the cast throws ClassCastException if the
   * view at price_et is not a TextView.
   */
  private View priceEditText;
  private TextWatcher priceTextWatcher;

  @UiThread
  public WmProductPriceDialogFragment_ViewBinding(final WmProductPriceDialogFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.edit_iv, "method 'onViewClicked'");
    editIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onViewClicked'");
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'onViewClicked'");
    cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.price_et, "method 'productPriceAfterTextChanged'");
    priceEditText = view;
    // The before-change and on-change callbacks are empty, so only the final text after each edit
    // reaches the fragment.
    priceTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.productPriceAfterTextChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(priceTextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The null target marks the bindings as already cleared, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    editIvView.setOnClickListener(null);
    editIvView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    ((TextView) priceEditText).removeTextChangedListener(priceTextWatcher);
    priceTextWatcher = null;
    priceEditText = null;
  }
}
