/*
 * Binds a product fragment's seven click targets and eight text inputs under a root view to the
 * fragment's handlers, and undoes that binding. Clicks all funnel into one onViewClicked, focus
 * changes into one onFocusedChanged, and each input's completed edits into its own numbered
 * afterTextChanged method. Views and watchers are stored in fields so unbind can detach the exact
 * listeners it attached. The constructor must come before unbind, and unbind works once; after
 * that it throws.
 */
package com.albefen.lcyg.czb.sale.fragment.product;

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

public class Product4SaleBackFragment_ViewBinding implements Unbinder {
  /**
   * Target of every callback. unbind sets it to null and checks for null to reject a repeat call.
   * The listener objects hold the constructor argument, not this field, so only detaching them
   * from the views releases the fragment from those views.
   */
  private Product4SaleBackFragment target;

  /**
   * Views are stored solely so unbind can reach them to clear their listeners.
   */
  private View mul2TvView;

  private View basketTypeLayoutView;

  private View peelTvView;

  private View peelTv2View;

  private View basketClearIvView;

  private View peelClearIvView;

  private View peel2ClearIvView;

  private View countEtView;

  /**
   * Kept so unbind can pass the very instance to removeTextChangedListener; removal works by
   * matching this instance.
   */
  private TextWatcher countEtTextWatcher;

  private View weightEtView;

  private TextWatcher weightEtTextWatcher;

  private View priceEtView;

  private TextWatcher priceEtTextWatcher;

  private View peelCountEtView;

  private TextWatcher peelCountEtTextWatcher;

  private View peelWeightUnitEtView;

  private TextWatcher peelWeightUnitEtTextWatcher;

  private View peelWeightEtView;

  private TextWatcher peelWeightEtTextWatcher;

  private View basketCountEtView;

  private TextWatcher basketCountEtTextWatcher;

  private View basketUnitPriceEtView;

  private TextWatcher basketUnitPriceEtTextWatcher;

  /**
   * Attaches all listeners at once on the main thread. A missing id makes findRequiredView throw,
   * and the views bound before that id stay bound.
   */
  @UiThread
  public Product4SaleBackFragment_ViewBinding(Product4SaleBackFragment target, View source) {
    // Saved for unbind's cleared check; the callbacks themselves use the parameter.
    this.target = target;

    View view;
    // The description string names the bound handler and is shown in the exception raised if
    // mul_2_tv is absent from source.
    view = Utils.findRequiredView(source, R.id.mul_2_tv, "method 'onViewClicked'");
    mul2TvView = view;
    // A debouncing listener ignores a click that lands before the main thread re-enables clicks
    // after the last one. All debouncing listeners share that gate, so rapid taps across these
    // buttons may reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Seven views share onViewClicked, so the fragment branches on v.getId(). Adding a clickable
    // view means adding both a lookup here and a branch there.
    view = Utils.findRequiredView(source, R.id.basket_type_layout, "method 'onViewClicked'");
    basketTypeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.peel_tv, "method 'onViewClicked'");
    peelTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.peel_tv2, "method 'onViewClicked'");
    peelTv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.basket_clear_iv, "method 'onViewClicked'");
    basketClearIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.peel_clear_iv, "method 'onViewClicked'");
    peelClearIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.peel2_clear_iv, "method 'onViewClicked'");
    peel2ClearIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Inputs start here. Each gets the shared focus handler plus a watcher for its own edit
    // handler. The cast to TextView requires that count_et and every later input id name a
    // TextView or subclass, otherwise a ClassCastException is thrown.
    view = Utils.findRequiredView(source, R.id.count_et, "method 'onFocusedChanged' and method 'afterTextChanged'");
    countEtView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusedChanged(v, hasFocus);
      }
    });
    // The before and during callbacks do nothing. Only the final Editable is forwarded, once per
    // edit. A handler that changes this same field triggers the watcher again.
    countEtTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(countEtTextWatcher);
    // weight_et feeds afterTextChanged1, and its focus changes go to the same onFocusedChanged as
    // count_et.
    view = Utils.findRequiredView(source, R.id.weight_et, "method 'onFocusedChanged' and method 'afterTextChanged1'");
    weightEtView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusedChanged(v, hasFocus);
      }
    });
    weightEtTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterTextChanged1(s);
      }
    };
    ((TextView) view).addTextChangedListener(weightEtTextWatcher);
    // price_et feeds afterTextChanged2.
    view = Utils.findRequiredView(source, R.id.price_et, "method 'onFocusedChanged' and method 'afterTextChanged2'");
    priceEtView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusedChanged(v, hasFocus);
      }
    });
    priceEtTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(priceEtTextWatcher);
    // peel_count_et feeds afterTextChanged3, and unit_peel_weight_et after it feeds
    // afterTextChanged4.
    view = Utils.findRequiredView(source, R.id.peel_count_et, "method 'onFocusedChanged' and method 'afterTextChanged3'");
    peelCountEtView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusedChanged(v, hasFocus);
      }
    });
    peelCountEtTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterTextChanged3(s);
      }
    };
    ((TextView) view).addTextChangedListener(peelCountEtTextWatcher);
    view = Utils.findRequiredView(source, R.id.unit_peel_weight_et, "method 'onFocusedChanged' and method 'afterTextChanged4'");
    peelWeightUnitEtView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusedChanged(v, hasFocus);
      }
    });
    peelWeightUnitEtTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterTextChanged4(s);
      }
    };
    ((TextView) view).addTextChangedListener(peelWeightUnitEtTextWatcher);
    // peel_weight2_et maps to afterTextChanged9, and basket_count_et maps to afterTextChanged5
    // below. The suffixes are not sequential by field, so rely on the id, not the number.
    view = Utils.findRequiredView(source, R.id.peel_weight2_et, "method 'onFocusedChanged' and method 'afterTextChanged9'");
    peelWeightEtView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusedChanged(v, hasFocus);
      }
    });
    peelWeightEtTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterTextChanged9(s);
      }
    };
    ((TextView) view).addTextChangedListener(peelWeightEtTextWatcher);
    view = Utils.findRequiredView(source, R.id.basket_count_et, "method 'onFocusedChanged' and method 'afterTextChanged5'");
    basketCountEtView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusedChanged(v, hasFocus);
      }
    });
    basketCountEtTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterTextChanged5(s);
      }
    };
    ((TextView) view).addTextChangedListener(basketCountEtTextWatcher);
    // basket_unit_price_et feeds afterTextChanged6. The edit handlers reached from this
    // constructor are afterTextChanged, 1 through 6, and 9; numbers 7 and 8 are not reached.
    view = Utils.findRequiredView(source, R.id.basket_unit_price_et, "method 'onFocusedChanged' and method 'afterTextChanged6'");
    basketUnitPriceEtView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusedChanged(v, hasFocus);
      }
    });
    basketUnitPriceEtTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterTextChanged6(s);
      }
    };
    ((TextView) view).addTextChangedListener(basketUnitPriceEtTextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Rejects a second unbind up front, before any of the fields below are touched after being
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so that every later call trips the check above.
    target = null;

    // Setting the click listener to null drops the listener and its captured fragment from the
    // view. The field is then nulled so this binding no longer holds the view.
    mul2TvView.setOnClickListener(null);
    mul2TvView = null;
    basketTypeLayoutView.setOnClickListener(null);
    basketTypeLayoutView = null;
    peelTvView.setOnClickListener(null);
    peelTvView = null;
    peelTv2View.setOnClickListener(null);
    peelTv2View = null;
    basketClearIvView.setOnClickListener(null);
    basketClearIvView = null;
    peelClearIvView.setOnClickListener(null);
    peelClearIvView = null;
    peel2ClearIvView.setOnClickListener(null);
    peel2ClearIvView = null;
    // Each input gets its focus listener cleared and its stored watcher removed. Views can carry
    // several watchers, so a watcher left attached would keep calling the fragment after unbind.
    countEtView.setOnFocusChangeListener(null);
    ((TextView) countEtView).removeTextChangedListener(countEtTextWatcher);
    // Nulled only after removeTextChangedListener has used it.
    countEtTextWatcher = null;
    countEtView = null;
    weightEtView.setOnFocusChangeListener(null);
    ((TextView) weightEtView).removeTextChangedListener(weightEtTextWatcher);
    weightEtTextWatcher = null;
    weightEtView = null;
    priceEtView.setOnFocusChangeListener(null);
    ((TextView) priceEtView).removeTextChangedListener(priceEtTextWatcher);
    priceEtTextWatcher = null;
    priceEtView = null;
    peelCountEtView.setOnFocusChangeListener(null);
    ((TextView) peelCountEtView).removeTextChangedListener(peelCountEtTextWatcher);
    peelCountEtTextWatcher = null;
    peelCountEtView = null;
    peelWeightUnitEtView.setOnFocusChangeListener(null);
    ((TextView) peelWeightUnitEtView).removeTextChangedListener(peelWeightUnitEtTextWatcher);
    peelWeightUnitEtTextWatcher = null;
    peelWeightUnitEtView = null;
    peelWeightEtView.setOnFocusChangeListener(null);
    ((TextView) peelWeightEtView).removeTextChangedListener(peelWeightEtTextWatcher);
    peelWeightEtTextWatcher = null;
    peelWeightEtView = null;
    basketCountEtView.setOnFocusChangeListener(null);
    ((TextView) basketCountEtView).removeTextChangedListener(basketCountEtTextWatcher);
    basketCountEtTextWatcher = null;
    basketCountEtView = null;
    basketUnitPriceEtView.setOnFocusChangeListener(null);
    ((TextView) basketUnitPriceEtView).removeTextChangedListener(basketUnitPriceEtTextWatcher);
    basketUnitPriceEtTextWatcher = null;
    // After this line all fields are null, so this binding references no views and no fragment.
    basketUnitPriceEtView = null;
  }
}
