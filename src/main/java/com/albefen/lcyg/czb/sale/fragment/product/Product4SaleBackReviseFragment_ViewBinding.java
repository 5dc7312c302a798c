/*
 * Wires the target fragment's views to its handler methods and later detaches them. The
 * constructor looks up fifteen required views in the given source view. Seven of them get
 * debounced click listeners that all forward to the target's onViewClicked. The other eight are
 * text inputs, and each gets a focus listener forwarding to onFocusedChanged plus a TextWatcher
 * that forwards only afterTextChanged to a per-field target method. Each view and watcher is kept
 * in a field so that a single unbind call can remove exactly those listeners and drop every
 * reference.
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

/**
 * Implements Unbinder, whose single unbind method releases everything the constructor attached.
 */
public class Product4SaleBackReviseFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private Product4SaleBackReviseFragment target;

  /**
   * Kept so unbind can clear the click listener set on it; the other click view fields below serve
   * the same purpose.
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
   * The watcher instance is stored because removeTextChangedListener only removes the same object
   * that was added; each input view field below is paired with a watcher field this way.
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
   * Must run on the UI thread, since it attaches listeners to views. The anonymous listeners
   * capture the target parameter rather than the field, so they keep calling the fragment until
   * unbind removes them from the views.
   */
  @UiThread
  public Product4SaleBackReviseFragment_ViewBinding(Product4SaleBackReviseFragment target,
      View source) {
    this.target = target;

    // Reused for every lookup; the matching field is assigned right after each lookup so the view
    // is still reachable in unbind.
    View view;
    // findRequiredView throws rather than returning null, so every view field assigned in this
    // constructor is non-null once it completes.
    view = Utils.findRequiredView(source, R.id.mul_2_tv, "method 'onViewClicked'");
    mul2TvView = view;
    // The debouncing listener ignores further clicks until a reset it posts to the main thread
    // runs, so a quick double tap normally reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven click views share this one handler, so the fragment has to tell them apart
        // from the view passed in.
        target.onViewClicked(v);
      }
    });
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
    // If input_sale_count is missing, findRequiredView throws and names the bound methods in
    // this description string. Views bound earlier in the constructor keep their listeners.
    view = Utils.findRequiredView(source, R.id.input_sale_count, "method 'onFocusedChanged' and method 'afterTextChanged'");
    countEtView = view;
    // setOnFocusChangeListener replaces any listener already on this view; all eight inputs report
    // to the same onFocusedChanged, which receives the view and its new focus state.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusedChanged(v, hasFocus);
      }
    });
    countEtTextWatcher = new TextWatcher() {
      // Only afterTextChanged is forwarded; the other two callbacks are required by the interface
      // and left empty.
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        // TextView also fires this after programmatic setText calls, so text the fragment writes
        // into this field itself re-enters afterTextChanged.
        target.afterTextChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(countEtTextWatcher);
    // As with the count field, the cast to TextView when adding the watcher throws
    // ClassCastException if the layout's view is not a TextView; weight text changes go to
    // afterTextChanged1.
    view = Utils.findRequiredView(source, R.id.input_sale_weight, "method 'onFocusedChanged' and method 'afterTextChanged1'");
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
      public void afterTextChanged(Editable editable) {
        target.afterTextChanged1(editable);
      }
    };
    ((TextView) view).addTextChangedListener(weightEtTextWatcher);
    // Price text changes go to afterTextChanged2, while focus changes still share
    // onFocusedChanged.
    view = Utils.findRequiredView(source, R.id.input_price, "method 'onFocusedChanged' and method 'afterTextChanged2'");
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
      public void afterTextChanged(Editable editable) {
        target.afterTextChanged2(editable);
      }
    };
    ((TextView) view).addTextChangedListener(priceEtTextWatcher);
    // Peel count text changes go to afterTextChanged3.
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
      public void afterTextChanged(Editable editable) {
        target.afterTextChanged3(editable);
      }
    };
    ((TextView) view).addTextChangedListener(peelCountEtTextWatcher);
    // unit_peel_weight_et is stored in peelWeightUnitEtView and forwards to afterTextChanged4.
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
      public void afterTextChanged(Editable editable) {
        target.afterTextChanged4(editable);
      }
    };
    ((TextView) view).addTextChangedListener(peelWeightUnitEtTextWatcher);
    // peel_weight2_et is stored in peelWeightEtView and forwards to afterTextChanged9; unbind
    // detaches it through that field, so the id, field and handler must change together.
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
      public void afterTextChanged(Editable editable) {
        target.afterTextChanged9(editable);
      }
    };
    ((TextView) view).addTextChangedListener(peelWeightEtTextWatcher);
    // Basket count text changes go to afterTextChanged5.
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
      public void afterTextChanged(Editable editable) {
        target.afterTextChanged5(editable);
      }
    };
    ((TextView) view).addTextChangedListener(basketCountEtTextWatcher);
    // Basket unit price text changes go to afterTextChanged6; this is the last binding, so an
    // exception from any earlier lookup means this input gets no listeners.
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
      public void afterTextChanged(Editable editable) {
        target.afterTextChanged6(editable);
      }
    };
    ((TextView) view).addTextChangedListener(basketUnitPriceEtTextWatcher);
  }

  /**
   * Detaches every listener the constructor set and nulls every field, so this object no longer
   * links the views to the fragment. Because of CallSuper, an override must call this method.
   */
  @Override
  @CallSuper
  public void unbind() {
    Product4SaleBackReviseFragment target = this.target;
    // A second call throws here instead of dereferencing view fields that the first call already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before touching the views makes the guard above trip on any later call.
    this.target = null;

    // Passing null removes the debounced listener, which holds the fragment through its captured
    // parameter.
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
    // Each input is detached in two steps, focus listener and then text watcher, and the watcher
    // is removed before its field is nulled because removal needs that exact instance.
    countEtView.setOnFocusChangeListener(null);
    ((TextView) countEtView).removeTextChangedListener(countEtTextWatcher);
    // Nulled only after removal; nulling it first would pass null to removeTextChangedListener and
    // leave the real watcher attached.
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
    // Detaches peel_weight2_et, which was bound through this same field.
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
    // After this line every field of the binding is null, so it holds neither a view nor the
    // fragment.
    basketUnitPriceEtView = null;
  }
}
