/*
 * Connects seven views found under a source view to handler methods on a Product4SupplyFragment,
 * and later disconnects them. The constructor looks up each view by id. It attaches click
 * listeners to the two basket controls. It attaches focus listeners and text watchers to the five
 * input fields. Every view and watcher is kept in a field so that unbind can detach the same
 * instances. Call unbind only once for each binding, because a second call throws.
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

/**
 * Each view's listeners forward to the target, and the fragment decides what the event means.
 */
public class Product4SupplyFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null value marks the bindings as already cleared.
   */
  private Product4SupplyFragment target;

  private View basketTypeLayoutView;

  private View basketClearIvView;

  private View countEtView;

  /**
   * Kept because removeTextChangedListener must receive the exact watcher instance that was added.
   */
  private TextWatcher countEtTextWatcher;

  private View weightEtView;

  private TextWatcher weightEtTextWatcher;

  private View priceEtView;

  private TextWatcher priceEtTextWatcher;

  private View basketCountEtView;

  private TextWatcher basketCountEtTextWatcher;

  private View basketUnitPriceEtView;

  private TextWatcher basketUnitPriceEtTextWatcher;

  /**
   * Utils.findRequiredView throws if an id is absent from source. The quoted method names only
   * appear in that error message.
   */
  @UiThread
  public Product4SupplyFragment_ViewBinding(final Product4SupplyFragment target, View source) {
    this.target = target;

    // These two locals are reused for each view in turn. Each value is copied into its own field
    // before the next lookup replaces it.
    View view;
    TextWatcher textWatcher;
    view = Utils.findRequiredView(source, R.id.basket_type_layout, "method 'onViewClicked'");
    basketTypeLayoutView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick. Both basket
    // views call the same onViewClicked, so the target must tell them apart using the clicked
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.basket_clear_iv, "method 'onViewClicked'");
    basketClearIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.count_et, "method 'onFocusedChanged' and method 'afterTextChanged'");
    countEtView = view;
    // All five input fields share this one focus handler, and each passes itself as the focused
    // argument.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focused, boolean hasFocus) {
        target.onFocusedChanged(focused, hasFocus);
      }
    });
    // Only afterTextChanged forwards anything; the other two callbacks do nothing. The handler
    // therefore sees the finished text once per edit.
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.afterTextChanged(editable);
      }
    };
    // The view is cast to TextView to add the watcher, so count_et must be a TextView subclass or
    // a ClassCastException follows.
    countEtTextWatcher = textWatcher;
    ((TextView) view).addTextChangedListener(textWatcher);
    view = Utils.findRequiredView(source, R.id.weight_et, "method 'onFocusedChanged' and method 'afterTextChanged1'");
    weightEtView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focused, boolean hasFocus) {
        target.onFocusedChanged(focused, hasFocus);
      }
    });
    // The weight field uses its own handler, afterTextChanged1, instead of the count handler, so
    // the target knows which field changed without checking the view.
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.afterTextChanged1(editable);
      }
    };
    weightEtTextWatcher = textWatcher;
    ((TextView) view).addTextChangedListener(textWatcher);
    view = Utils.findRequiredView(source, R.id.price_et, "method 'onFocusedChanged' and method 'afterTextChanged2'");
    priceEtView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focused, boolean hasFocus) {
        target.onFocusedChanged(focused, hasFocus);
      }
    });
    // The price field is routed to afterTextChanged2.
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.afterTextChanged2(editable);
      }
    };
    priceEtTextWatcher = textWatcher;
    ((TextView) view).addTextChangedListener(textWatcher);
    view = Utils.findRequiredView(source, R.id.basket_count_et, "method 'onFocusedChanged' and method 'afterTextChanged5'");
    basketCountEtView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focused, boolean hasFocus) {
        target.onFocusedChanged(focused, hasFocus);
      }
    });
    // The basket count field is routed to afterTextChanged5. The handler suffixes are used as they
    // stand and are not consecutive.
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.afterTextChanged5(editable);
      }
    };
    basketCountEtTextWatcher = textWatcher;
    ((TextView) view).addTextChangedListener(textWatcher);
    view = Utils.findRequiredView(source, R.id.basket_unit_price_et, "method 'onFocusedChanged' and method 'afterTextChanged6'");
    basketUnitPriceEtView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focused, boolean hasFocus) {
        target.onFocusedChanged(focused, hasFocus);
      }
    });
    // The basket unit price field is routed to afterTextChanged6.
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.afterTextChanged6(editable);
      }
    };
    basketUnitPriceEtTextWatcher = textWatcher;
    ((TextView) view).addTextChangedListener(textWatcher);
  }

  /**
   * Marked CallSuper, so a subclass that overrides unbind must also call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The check and clearing of target come first, so a repeated call fails before it touches any
    // view field that is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing listeners stops events from reaching a target whose views may outlive it. Each view
    // field is nulled only after its listeners are removed, because removal needs the reference.
    basketTypeLayoutView.setOnClickListener(null);
    basketTypeLayoutView = null;
    basketClearIvView.setOnClickListener(null);
    basketClearIvView = null;
    // The focus listener and the watcher are both removed while countEtView is still set.
    countEtView.setOnFocusChangeListener(null);
    ((TextView) countEtView).removeTextChangedListener(countEtTextWatcher);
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
    basketCountEtView.setOnFocusChangeListener(null);
    ((TextView) basketCountEtView).removeTextChangedListener(basketCountEtTextWatcher);
    basketCountEtTextWatcher = null;
    basketCountEtView = null;
    // The last field is cleared the same way as the others, so no listener set up by the
    // constructor stays attached.
    basketUnitPriceEtView.setOnFocusChangeListener(null);
    ((TextView) basketUnitPriceEtView).removeTextChangedListener(basketUnitPriceEtTextWatcher);
    basketUnitPriceEtTextWatcher = null;
    basketUnitPriceEtView = null;
  }
}
