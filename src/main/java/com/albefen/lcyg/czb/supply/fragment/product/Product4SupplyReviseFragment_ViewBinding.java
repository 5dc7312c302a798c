/*
 * Connects seven views of the revise fragment's layout to the fragment's handlers, and later
 * disconnects them. The constructor looks up each view by id. Two views get debounced click
 * listeners that call onViewClicked. Five input fields share one onFocusedChanged focus handler,
 * and each field gets its own TextWatcher that forwards only afterTextChanged, to a separate
 * target method. unbind undoes every registration in the same order and clears the references, so
 * the binding works once per constructor call.
 */
package com.albefen.lcyg.czb.supply.fragment.product;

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

public class Product4SupplyReviseFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives every callback. unbind clears it first, and its null value then marks
   * the binding as already released.
   */
  private Product4SupplyReviseFragment target;

  private View basketTypeLayout;

  private View basketClearIv;

  private View countEt;

  /**
   * The watcher is kept in a field because removeTextChangedListener needs this same instance; a
   * freshly created watcher would not match and would stay attached.
   */
  private TextWatcher countEtTextWatcher;

  private View weightEt;

  private TextWatcher weightEtTextWatcher;

  private View priceEt;

  private TextWatcher priceEtTextWatcher;

  private View basketCountEt;

  private TextWatcher basketCountEtTextWatcher;

  private View basketUnitPriceEt;

  private TextWatcher basketUnitPriceEtTextWatcher;

  @UiThread
  public Product4SupplyReviseFragment_ViewBinding(final Product4SupplyReviseFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from source. The text names the bound methods so
    // that failure message says what the view was needed for.
    view = Utils.findRequiredView(source, R.id.basket_type_layout, "method 'onViewClicked'");
    basketTypeLayout = view;
    // This listener drops rapid repeat clicks before doClick runs, so one tap on the basket type
    // layout reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Shares onViewClicked with the basket type layout, so the fragment must tell them apart by
    // v's id.
    view = Utils.findRequiredView(source, R.id.basket_clear_iv, "method 'onViewClicked'");
    basketClearIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // All five input fields route focus changes to the same onFocusedChanged. The fragment
    // identifies the field from v.
    view = Utils.findRequiredView(source, R.id.count_et, "method 'onFocusedChanged' and method 'afterTextChanged'");
    countEt = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusedChanged(v, hasFocus);
      }
    });
    // Only afterTextChanged forwards. Each field maps to its own target method: count to
    // afterTextChanged, weight to afterTextChanged1, price to afterTextChanged2, basket count to
    // afterTextChanged5 and basket unit price to afterTextChanged6.
    countEtTextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
        target.afterTextChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }
    };
    ((TextView) view).addTextChangedListener(countEtTextWatcher);
    // Weight field: its edits go to afterTextChanged1.
    view = Utils.findRequiredView(source, R.id.weight_et, "method 'onFocusedChanged' and method 'afterTextChanged1'");
    weightEt = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusedChanged(v, hasFocus);
      }
    });
    weightEtTextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
        target.afterTextChanged1(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }
    };
    ((TextView) view).addTextChangedListener(weightEtTextWatcher);
    // Price field: its edits go to afterTextChanged2.
    view = Utils.findRequiredView(source, R.id.price_et, "method 'onFocusedChanged' and method 'afterTextChanged2'");
    priceEt = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusedChanged(v, hasFocus);
      }
    });
    priceEtTextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
        target.afterTextChanged2(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }
    };
    ((TextView) view).addTextChangedListener(priceEtTextWatcher);
    // Basket count field: its edits go to afterTextChanged5.
    view = Utils.findRequiredView(source, R.id.basket_count_et, "method 'onFocusedChanged' and method 'afterTextChanged5'");
    basketCountEt = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusedChanged(v, hasFocus);
      }
    });
    basketCountEtTextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
        target.afterTextChanged5(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }
    };
    ((TextView) view).addTextChangedListener(basketCountEtTextWatcher);
    // Basket unit price field: its edits go to afterTextChanged6.
    view = Utils.findRequiredView(source, R.id.basket_unit_price_et, "method 'onFocusedChanged' and method 'afterTextChanged6'");
    basketUnitPriceEt = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusedChanged(v, hasFocus);
      }
    });
    basketUnitPriceEtTextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
        target.afterTextChanged6(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }
    };
    ((TextView) view).addTextChangedListener(basketUnitPriceEtTextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Listeners are detached before the references are dropped, so views that outlive the binding
    // stop calling into the fragment.
    basketTypeLayout.setOnClickListener(null);
    basketTypeLayout = null;
    basketClearIv.setOnClickListener(null);
    basketClearIv = null;
    // The watcher is removed before its field is nulled, because the removal needs that instance.
    countEt.setOnFocusChangeListener(null);
    ((TextView) countEt).removeTextChangedListener(countEtTextWatcher);
    countEtTextWatcher = null;
    countEt = null;
    weightEt.setOnFocusChangeListener(null);
    ((TextView) weightEt).removeTextChangedListener(weightEtTextWatcher);
    weightEtTextWatcher = null;
    weightEt = null;
    priceEt.setOnFocusChangeListener(null);
    ((TextView) priceEt).removeTextChangedListener(priceEtTextWatcher);
    priceEtTextWatcher = null;
    priceEt = null;
    basketCountEt.setOnFocusChangeListener(null);
    ((TextView) basketCountEt).removeTextChangedListener(basketCountEtTextWatcher);
    basketCountEtTextWatcher = null;
    basketCountEt = null;
    basketUnitPriceEt.setOnFocusChangeListener(null);
    ((TextView) basketUnitPriceEt).removeTextChangedListener(basketUnitPriceEtTextWatcher);
    basketUnitPriceEtTextWatcher = null;
    basketUnitPriceEt = null;
  }
}
