/*
 * Connects a sale-entry fragment to its inflated layout using Butter Knife's helper and listener
 * types. The constructor finds eight clickable views and ten text-entry fields in the given root
 * view. It sends every click to the fragment's onViewClicked and every focus change to
 * onFocusedChanged, and it sends each field's completed edits to that field's own numbered
 * afterTextChanged method. The view references and watcher objects are kept as fields so that
 * unbind can detach exactly the listeners that were attached. Build it on the UI thread after the
 * layout exists, and call unbind at most once, because a second call throws IllegalStateException.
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

public class Product4SaleFragment_ViewBinding implements Unbinder {
  /**
   * Receives every callback wired below. unbind sets it to null, and the null value is also how
   * unbind detects that it has already run.
   */
  private Product4SaleFragment fragment;

  private View mul2TvView;
  private View basketTypeLayout;
  private View peelTvView;
  private View peel2TvView;

  private View basketClearView;
  private View extraClearView;
  private View peelClearView;
  private View peel2ClearView;

  /**
   * Each text field is stored next to its watcher. removeTextChangedListener only removes the same
   * instance that was added, so the watcher object has to be kept. Focus listeners do not need
   * this, because passing null to setOnFocusChangeListener clears them.
   */
  private View countEt;
  private TextWatcher countWatcher;

  private View weightEt;
  private TextWatcher weightWatcher;

  private View priceEt;
  private TextWatcher priceWatcher;

  private View peelCountEt;
  private TextWatcher peelCountWatcher;

  private View peelWeightUnitEt;
  private TextWatcher peelWeightUnitWatcher;

  private View peelWeightEt;
  private TextWatcher peelWeightWatcher;

  private View basketCountEt;
  private TextWatcher basketCountWatcher;

  private View basketUnitPriceEt;
  private TextWatcher basketUnitPriceWatcher;

  private View extraCountEt;
  private TextWatcher extraCountWatcher;

  private View extraUnitPriceEt;
  private TextWatcher extraUnitPriceWatcher;

  /**
   * The source must contain every id looked up below. findRequiredView fails with an exception as
   * soon as one id is absent, and its message includes the quoted method description, so the
   * binding is never left half-built. The anonymous listeners capture the constructor parameter
   * fragment, not the field.
   */
  @UiThread
  public Product4SaleFragment_ViewBinding(Product4SaleFragment fragment, View source) {
    this.fragment = fragment;
    // Scratch reference reused for each binding in turn, so each block below repeats the same
    // lookup, then attach, sequence.
    View view;
    mul2TvView = Utils.findRequiredView(source, R.id.mul_2_tv, "method 'onViewClicked'");
    view = mul2TvView;
    // A debounced click is dropped if it arrives while an earlier click from any Butter Knife
    // debounced view is still pending in the same main-thread pass, which prevents double taps on
    // these buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onViewClicked(clicked);
      }
    });
    // All eight clickable views share one handler, so onViewClicked has to tell them apart by the
    // id of the view passed in. Adding a new clickable view means adding a case there as well as a
    // block here.
    basketTypeLayout = Utils.findRequiredView(source, R.id.basket_type_layout, "method 'onViewClicked'");
    view = basketTypeLayout;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onViewClicked(clicked);
      }
    });
    peelTvView = Utils.findRequiredView(source, R.id.peel_tv, "method 'onViewClicked'");
    view = peelTvView;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onViewClicked(clicked);
      }
    });
    peel2TvView = Utils.findRequiredView(source, R.id.peel_tv2, "method 'onViewClicked'");
    view = peel2TvView;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onViewClicked(clicked);
      }
    });
    basketClearView = Utils.findRequiredView(source, R.id.basket_clear_iv, "method 'onViewClicked'");
    view = basketClearView;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onViewClicked(clicked);
      }
    });
    extraClearView = Utils.findRequiredView(source, R.id.extra_clear_iv, "method 'onViewClicked'");
    view = extraClearView;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onViewClicked(clicked);
      }
    });
    peelClearView = Utils.findRequiredView(source, R.id.peel_clear_iv, "method 'onViewClicked'");
    view = peelClearView;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onViewClicked(clicked);
      }
    });
    peel2ClearView = Utils.findRequiredView(source, R.id.peel2_clear_iv, "method 'onViewClicked'");
    view = peel2ClearView;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onViewClicked(clicked);
      }
    });
    // The ten text fields all report focus changes to one onFocusedChanged, which receives the
    // focused view so it can tell which field gained or lost focus.
    countEt = Utils.findRequiredView(source, R.id.count_et, "method 'onFocusedChanged' and method 'afterTextChanged'");
    view = countEt;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focused, boolean hasFocus) {
        fragment.onFocusedChanged(focused, hasFocus);
      }
    });
    // Only the after-change callback is forwarded; the before and during callbacks do nothing. If
    // the fragment edits the Editable inside afterTextChanged, Android calls this same watcher
    // again, so the handler must stop such re-entry itself.
    countWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        fragment.afterTextChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(countWatcher);
    // Each field's text callback is picked by a numeric suffix. The count field uses the
    // unsuffixed method, the weight field uses 1, and the price field below uses 2.
    weightEt = Utils.findRequiredView(source, R.id.weight_et, "method 'onFocusedChanged' and method 'afterTextChanged1'");
    view = weightEt;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focused, boolean hasFocus) {
        fragment.onFocusedChanged(focused, hasFocus);
      }
    });
    weightWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        fragment.afterTextChanged1(editable);
      }
    };
    ((TextView) view).addTextChangedListener(weightWatcher);
    priceEt = Utils.findRequiredView(source, R.id.price_et, "method 'onFocusedChanged' and method 'afterTextChanged2'");
    view = priceEt;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focused, boolean hasFocus) {
        fragment.onFocusedChanged(focused, hasFocus);
      }
    });
    priceWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        fragment.afterTextChanged2(editable);
      }
    };
    ((TextView) view).addTextChangedListener(priceWatcher);
    // The peel count field forwards its edits to afterTextChanged3.
    peelCountEt = Utils.findRequiredView(source, R.id.peel_count_et, "method 'onFocusedChanged' and method 'afterTextChanged3'");
    view = peelCountEt;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focused, boolean hasFocus) {
        fragment.onFocusedChanged(focused, hasFocus);
      }
    });
    peelCountWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        fragment.afterTextChanged3(editable);
      }
    };
    ((TextView) view).addTextChangedListener(peelCountWatcher);
    // The field with id unit_peel_weight_et forwards to afterTextChanged4.
    peelWeightUnitEt = Utils.findRequiredView(source, R.id.unit_peel_weight_et, "method 'onFocusedChanged' and method 'afterTextChanged4'");
    view = peelWeightUnitEt;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focused, boolean hasFocus) {
        fragment.onFocusedChanged(focused, hasFocus);
      }
    });
    peelWeightUnitWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        fragment.afterTextChanged4(editable);
      }
    };
    ((TextView) view).addTextChangedListener(peelWeightUnitWatcher);
    // The suffix does not follow binding order. The field with id peel_weight2_et forwards to
    // afterTextChanged9, while the basket and extra fields bound after it use 5 through 8. A
    // mismatch here would silently route edits into another field's handler.
    peelWeightEt = Utils.findRequiredView(source, R.id.peel_weight2_et, "method 'onFocusedChanged' and method 'afterTextChanged9'");
    view = peelWeightEt;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focused, boolean hasFocus) {
        fragment.onFocusedChanged(focused, hasFocus);
      }
    });
    peelWeightWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        fragment.afterTextChanged9(editable);
      }
    };
    ((TextView) view).addTextChangedListener(peelWeightWatcher);
    // The basket count field forwards to afterTextChanged5, and the basket unit price field below
    // forwards to 6.
    basketCountEt = Utils.findRequiredView(source, R.id.basket_count_et, "method 'onFocusedChanged' and method 'afterTextChanged5'");
    view = basketCountEt;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focused, boolean hasFocus) {
        fragment.onFocusedChanged(focused, hasFocus);
      }
    });
    basketCountWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        fragment.afterTextChanged5(editable);
      }
    };
    ((TextView) view).addTextChangedListener(basketCountWatcher);
    basketUnitPriceEt = Utils.findRequiredView(source, R.id.basket_unit_price_et, "method 'onFocusedChanged' and method 'afterTextChanged6'");
    view = basketUnitPriceEt;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focused, boolean hasFocus) {
        fragment.onFocusedChanged(focused, hasFocus);
      }
    });
    basketUnitPriceWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        fragment.afterTextChanged6(editable);
      }
    };
    ((TextView) view).addTextChangedListener(basketUnitPriceWatcher);
    // The extra count field forwards to afterTextChanged7, and the extra unit price field below
    // forwards to 8, the last of the ten text bindings.
    extraCountEt = Utils.findRequiredView(source, R.id.extra_count_et, "method 'onFocusedChanged' and method 'afterTextChanged7'");
    view = extraCountEt;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focused, boolean hasFocus) {
        fragment.onFocusedChanged(focused, hasFocus);
      }
    });
    extraCountWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        fragment.afterTextChanged7(editable);
      }
    };
    ((TextView) view).addTextChangedListener(extraCountWatcher);
    extraUnitPriceEt = Utils.findRequiredView(source, R.id.extra_unit_price_et, "method 'onFocusedChanged' and method 'afterTextChanged8'");
    view = extraUnitPriceEt;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focused, boolean hasFocus) {
        fragment.onFocusedChanged(focused, hasFocus);
      }
    });
    extraUnitPriceWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        fragment.afterTextChanged8(editable);
      }
    };
    ((TextView) view).addTextChangedListener(extraUnitPriceWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The guard runs before any view field is used. Without it, a second call would fail with a
    // NullPointerException on the already-cleared views instead of this clear message.
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    fragment = null;

    // Clearing the fragment field alone would not release the fragment. Each listener captured the
    // constructor parameter, so the views would keep calling into the fragment until their
    // listeners are removed here.
    mul2TvView.setOnClickListener(null);
    mul2TvView = null;
    basketTypeLayout.setOnClickListener(null);
    basketTypeLayout = null;
    peelTvView.setOnClickListener(null);
    peelTvView = null;
    peel2TvView.setOnClickListener(null);
    peel2TvView = null;
    basketClearView.setOnClickListener(null);
    basketClearView = null;
    extraClearView.setOnClickListener(null);
    extraClearView = null;
    peelClearView.setOnClickListener(null);
    peelClearView = null;
    peel2ClearView.setOnClickListener(null);
    peel2ClearView = null;
    // For each text field, the focus listener is cleared, then the stored watcher instance is
    // removed, and only then are both references dropped. Dropping the watcher before removing it
    // would leave it attached with no way to remove it.
    countEt.setOnFocusChangeListener(null);
    ((TextView) countEt).removeTextChangedListener(countWatcher);
    countWatcher = null;
    countEt = null;
    weightEt.setOnFocusChangeListener(null);
    ((TextView) weightEt).removeTextChangedListener(weightWatcher);
    weightWatcher = null;
    weightEt = null;
    priceEt.setOnFocusChangeListener(null);
    ((TextView) priceEt).removeTextChangedListener(priceWatcher);
    priceWatcher = null;
    priceEt = null;
    peelCountEt.setOnFocusChangeListener(null);
    ((TextView) peelCountEt).removeTextChangedListener(peelCountWatcher);
    peelCountWatcher = null;
    peelCountEt = null;
    peelWeightUnitEt.setOnFocusChangeListener(null);
    ((TextView) peelWeightUnitEt).removeTextChangedListener(peelWeightUnitWatcher);
    peelWeightUnitWatcher = null;
    peelWeightUnitEt = null;
    // The peel weight field is detached with the same three steps, using its own watcher.
    peelWeightEt.setOnFocusChangeListener(null);
    ((TextView) peelWeightEt).removeTextChangedListener(peelWeightWatcher);
    peelWeightWatcher = null;
    peelWeightEt = null;
    basketCountEt.setOnFocusChangeListener(null);
    ((TextView) basketCountEt).removeTextChangedListener(basketCountWatcher);
    basketCountWatcher = null;
    basketCountEt = null;
    basketUnitPriceEt.setOnFocusChangeListener(null);
    ((TextView) basketUnitPriceEt).removeTextChangedListener(basketUnitPriceWatcher);
    basketUnitPriceWatcher = null;
    basketUnitPriceEt = null;
    extraCountEt.setOnFocusChangeListener(null);
    ((TextView) extraCountEt).removeTextChangedListener(extraCountWatcher);
    extraCountWatcher = null;
    extraCountEt = null;
    // The extra unit price field is the last binding to detach. After this line, every listener
    // attached by the constructor has been removed.
    extraUnitPriceEt.setOnFocusChangeListener(null);
    ((TextView) extraUnitPriceEt).removeTextChangedListener(extraUnitPriceWatcher);
    extraUnitPriceWatcher = null;
    extraUnitPriceEt = null;
  }
}
