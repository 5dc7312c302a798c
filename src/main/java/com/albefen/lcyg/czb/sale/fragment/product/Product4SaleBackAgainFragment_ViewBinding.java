/*
 * Connects seven clickable views and eight text inputs under a root view to one fragment's handler
 * methods, and later detaches them. The constructor routes every click to the fragment's single
 * onViewClicked and every focus change to its single onFocusedChanged. Each input's finished edits
 * go to a numbered afterTextChanged method picked per field. Each view and each text watcher is
 * kept in a field so unbind can remove exactly what was attached. The constructor runs first, and
 * unbind may run only once, because a second call throws.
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

public class Product4SaleBackAgainFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives all callbacks. It becomes null in unbind, and that null is what
   * unbind checks to refuse a second call. The listeners below capture the constructor parameter,
   * not this field, so nulling the field alone does not cut the views' listeners loose from the
   * fragment.
   */
  private Product4SaleBackAgainFragment target;

  /**
   * The view fields are held only so unbind can clear the listeners set on them; nothing else in
   * this class reads them.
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
   * Each watcher is kept beside its view because removeTextChangedListener needs the same instance
   * that was added. A freshly built watcher would not match, and the attached one would keep
   * firing.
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

  private View basketCountEtView;

  private TextWatcher basketCountEtTextWatcher;

  private View peelWeightEtView;

  private TextWatcher peelWeightEtTextWatcher;

  private View basketUnitPriceEtView;

  private TextWatcher basketUnitPriceEtTextWatcher;

  /**
   * Binds every listener in one pass and must run on the main thread, since it touches views. If
   * an id is not found under source, findRequiredView throws partway through, and views bound
   * before that id keep the listeners already set on them.
   */
  @UiThread
  public Product4SaleBackAgainFragment_ViewBinding(Product4SaleBackAgainFragment target,
      View source) {
    // Stored so unbind can mark the binding as cleared; the callbacks below use the parameter
    // directly.
    this.target = target;

    View view;
    // The text after the id names the handlers bound to it and appears in the exception message
    // findRequiredView raises when the id is not under source.
    view = Utils.findRequiredView(source, R.id.mul_2_tv, "method 'onViewClicked'");
    mul2TvView = view;
    // The debouncing listener drops a click that arrives before the main thread re-enables
    // clicking after the previous one. That gate is shared by all debouncing listeners, so two
    // fast taps on different buttons here can produce one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This view, peel_tv, peel_tv2 and the three clear icons all call the same onViewClicked, so
    // the fragment must tell them apart by v.getId(). A new clickable id needs a branch there as
    // well as a lookup here.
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
    // From here each input gets two listeners: focus changes go to the shared onFocusedChanged
    // with the view and flag, and edits go to a handler chosen per field. The view is cast to
    // TextView, so each of these ids must name a TextView or a subclass such as EditText, or the
    // cast throws ClassCastException.
    view = Utils.findRequiredView(source, R.id.sale_count_ed, "method 'onFocusedChanged' and method 'afterTextChanged'");
    countEtView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusedChanged(v, hasFocus);
      }
    });
    // Only afterTextChanged forwards, and the other two callbacks are empty, so the fragment sees
    // the settled Editable once per edit. If a handler writes back into the same field, this
    // watcher fires again for that write.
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
    // weight_ed drives afterTextChanged1, while its focus changes still reach the same
    // onFocusedChanged as the count field.
    view = Utils.findRequiredView(source, R.id.weight_ed, "method 'onFocusedChanged' and method 'afterTextChanged1'");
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
    // unit_price_ed drives afterTextChanged2.
    view = Utils.findRequiredView(source, R.id.unit_price_ed, "method 'onFocusedChanged' and method 'afterTextChanged2'");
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
    // peel_count_et drives afterTextChanged3 and unit_peel_weight_et below drives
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
    // peel_weight2_et goes to afterTextChanged9 while basket_count_et below goes to
    // afterTextChanged5. The suffixes do not follow field order, so match handlers by the id on
    // each lookup.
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
    // The last input, basket_unit_price_et, drives afterTextChanged6. Across this constructor the
    // edit handlers called are afterTextChanged, 1 through 6, and 9; 7 and 8 are not called from
    // here.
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
    // A repeat call fails here with a clear message instead of reaching the fields below after
    // they are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any detaching, so the guard above trips on every later call.
    target = null;

    // Clearing the click listener removes the anonymous listener, and the fragment reference it
    // captured, from the view. Nulling the field then stops this object from holding the view.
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
    // Inputs need two steps each: the focus listener is set to null and the stored watcher is
    // removed. Text watchers are added to a list, so a watcher left in place would keep calling
    // the fragment's handler after unbind.
    countEtView.setOnFocusChangeListener(null);
    ((TextView) countEtView).removeTextChangedListener(countEtTextWatcher);
    // The watcher is nulled only after removal, because removal needs that same reference.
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
    // After this line every field is null, and this object holds no views and no fragment.
    basketUnitPriceEtView = null;
  }
}
