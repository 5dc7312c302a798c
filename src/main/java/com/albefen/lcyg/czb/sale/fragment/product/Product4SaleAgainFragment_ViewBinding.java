/*
 * Connects the layout of a Product4SaleAgainFragment to its handler methods. The constructor looks
 * up eight tap-only views and ten text fields under the given root view. It sends every tap to
 * onViewClicked and every focus change to onFocusedChanged, and it sends each field's edits to
 * that field's own afterTextChanged variant. Each view and each text watcher is kept in a field so
 * that unbind can later detach exactly those listeners and drop the fragment. Construction needs
 * the inflated layout on the UI thread, and unbind may succeed only once.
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
 * Holds the fragment as target only from construction until unbind. A null target is also how
 * unbind recognises that the bindings were already cleared.
 */
public class Product4SaleAgainFragment_ViewBinding implements Unbinder {
  private Product4SaleAgainFragment target;

  /**
   * The eight tap-only views are stored solely so that unbind can clear the click listeners set on
   * them. Nothing else in this class reads these fields.
   */
  private View mul2TvView;

  private View basketTypeLayoutView;

  private View peelTvView;

  private View peelTv2View;

  private View basketClearIvView;

  private View extraClearIvView;

  private View peelClearIvView;

  private View peel2ClearIvView;

  /**
   * For each edit field the view and its watcher are stored as a pair. removeTextChangedListener
   * must receive the very instance that was added, so a fresh TextWatcher would not detach
   * anything.
   */
  private View countEtView;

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

  private View extraCountEtView;

  private TextWatcher extraCountEtTextWatcher;

  private View extraUnitPriceEtView;

  private TextWatcher extraUnitPriceEtTextWatcher;

  /**
   * source must be the root of the inflated layout. If any id is missing under it,
   * findRequiredView throws, and the quoted method names appear only in that exception message.
   * Binding therefore fails at once instead of leaving a null field to crash later.
   */
  @UiThread
  public Product4SaleAgainFragment_ViewBinding(final Product4SaleAgainFragment target,
      View source) {
    this.target = target;

    // One local variable is reused for every lookup. Each result is copied into its own field
    // before the next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.mul_2_tv, "method 'onViewClicked'");
    mul2TvView = view;
    // DebouncingOnClickListener drops further taps until the main thread has moved past the
    // current one, then forwards the tap to doClick. Passing p0 on is what lets the single shared
    // onViewClicked tell the eight views apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The container gets the same kind of listener as the other views. A tap anywhere on it
    // reaches onViewClicked with the container itself as p0.
    view = Utils.findRequiredView(source, R.id.basket_type_layout, "method 'onViewClicked'");
    basketTypeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.peel_tv, "method 'onViewClicked'");
    peelTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.peel_tv2, "method 'onViewClicked'");
    peelTv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The clear icons are bound to the same shared onViewClicked as the other taps. Any behaviour
    // specific to one icon has to come from the target inspecting p0, because no per-icon method
    // is bound here.
    view = Utils.findRequiredView(source, R.id.basket_clear_iv, "method 'onViewClicked'");
    basketClearIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.extra_clear_iv, "method 'onViewClicked'");
    extraClearIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.peel_clear_iv, "method 'onViewClicked'");
    peelClearIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.peel2_clear_iv, "method 'onViewClicked'");
    peel2ClearIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each edit field gets two listeners. Focus changes from all ten fields go to the shared
    // onFocusedChanged, with the view and whether it gained focus. Text edits go to a method
    // specific to the field; for example, typing in count_et calls afterTextChanged, while typing
    // in weight_et calls afterTextChanged1.
    view = Utils.findRequiredView(source, R.id.count_et, "method 'onFocusedChanged' and method 'afterTextChanged'");
    countEtView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusedChanged(p0, p1);
      }
    });
    // Only afterTextChanged forwards anything, so the fragment sees the final Editable after each
    // change but not the changed ranges. The cast that follows throws ClassCastException at bind
    // time if the view for this id is not a TextView; an EditText qualifies.
    countEtTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      // If the target edits p0 inside this callback, Android calls the watchers again, so the
      // fragment's handler has to tolerate that re-entry.
      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(countEtTextWatcher);
    // Edits in the weight field go to afterTextChanged1, while focus changes still go to the
    // shared handler.
    view = Utils.findRequiredView(source, R.id.weight_et, "method 'onFocusedChanged' and method 'afterTextChanged1'");
    weightEtView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusedChanged(p0, p1);
      }
    });
    weightEtTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged1(p0);
      }
    };
    ((TextView) view).addTextChangedListener(weightEtTextWatcher);
    // Edits in the price field go to afterTextChanged2.
    view = Utils.findRequiredView(source, R.id.price_et, "method 'onFocusedChanged' and method 'afterTextChanged2'");
    priceEtView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusedChanged(p0, p1);
      }
    });
    priceEtTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged2(p0);
      }
    };
    ((TextView) view).addTextChangedListener(priceEtTextWatcher);
    // Edits in peel_count_et go to afterTextChanged3.
    view = Utils.findRequiredView(source, R.id.peel_count_et, "method 'onFocusedChanged' and method 'afterTextChanged3'");
    peelCountEtView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusedChanged(p0, p1);
      }
    });
    peelCountEtTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged3(p0);
      }
    };
    ((TextView) view).addTextChangedListener(peelCountEtTextWatcher);
    // The view with id unit_peel_weight_et is stored in the peelWeightUnit fields, and its edits
    // go to afterTextChanged4.
    view = Utils.findRequiredView(source, R.id.unit_peel_weight_et, "method 'onFocusedChanged' and method 'afterTextChanged4'");
    peelWeightUnitEtView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusedChanged(p0, p1);
      }
    });
    peelWeightUnitEtTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged4(p0);
      }
    };
    ((TextView) view).addTextChangedListener(peelWeightUnitEtTextWatcher);
    // The view with id peel_weight2_et feeds afterTextChanged9, while the fields bound after it
    // use afterTextChanged5 through 8. The suffixes do not follow binding order, so check this
    // mapping directly rather than counting when you change a handler.
    view = Utils.findRequiredView(source, R.id.peel_weight2_et, "method 'onFocusedChanged' and method 'afterTextChanged9'");
    peelWeightEtView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusedChanged(p0, p1);
      }
    });
    peelWeightEtTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged9(p0);
      }
    };
    ((TextView) view).addTextChangedListener(peelWeightEtTextWatcher);
    // Edits in basket_count_et go to afterTextChanged5.
    view = Utils.findRequiredView(source, R.id.basket_count_et, "method 'onFocusedChanged' and method 'afterTextChanged5'");
    basketCountEtView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusedChanged(p0, p1);
      }
    });
    basketCountEtTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged5(p0);
      }
    };
    ((TextView) view).addTextChangedListener(basketCountEtTextWatcher);
    // Edits in basket_unit_price_et go to afterTextChanged6.
    view = Utils.findRequiredView(source, R.id.basket_unit_price_et, "method 'onFocusedChanged' and method 'afterTextChanged6'");
    basketUnitPriceEtView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusedChanged(p0, p1);
      }
    });
    basketUnitPriceEtTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged6(p0);
      }
    };
    ((TextView) view).addTextChangedListener(basketUnitPriceEtTextWatcher);
    // Edits in extra_count_et go to afterTextChanged7.
    view = Utils.findRequiredView(source, R.id.extra_count_et, "method 'onFocusedChanged' and method 'afterTextChanged7'");
    extraCountEtView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusedChanged(p0, p1);
      }
    });
    extraCountEtTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged7(p0);
      }
    };
    ((TextView) view).addTextChangedListener(extraCountEtTextWatcher);
    // Edits in extra_unit_price_et go to afterTextChanged8, which is the last of the ten edit
    // bindings.
    view = Utils.findRequiredView(source, R.id.extra_unit_price_et, "method 'onFocusedChanged' and method 'afterTextChanged8'");
    extraUnitPriceEtView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusedChanged(p0, p1);
      }
    });
    extraUnitPriceEtTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged8(p0);
      }
    };
    ((TextView) view).addTextChangedListener(extraUnitPriceEtTextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws here. This check runs before any of the view fields, already nulled by
    // the first call, could raise a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Passing null replaces the DebouncingOnClickListener, whose anonymous class captured the
    // fragment.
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
    extraClearIvView.setOnClickListener(null);
    extraClearIvView = null;
    peelClearIvView.setOnClickListener(null);
    peelClearIvView = null;
    peel2ClearIvView.setOnClickListener(null);
    peel2ClearIvView = null;
    // The stored watcher is removed first and only then is its field cleared. Reversing that order
    // would pass null to removeTextChangedListener, remove nothing, and leave the fragment
    // reachable from the field.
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
    peelCountEtView.setOnFocusChangeListener(null);
    ((TextView) peelCountEtView).removeTextChangedListener(peelCountEtTextWatcher);
    peelCountEtTextWatcher = null;
    peelCountEtView = null;
    peelWeightUnitEtView.setOnFocusChangeListener(null);
    ((TextView) peelWeightUnitEtView).removeTextChangedListener(peelWeightUnitEtTextWatcher);
    peelWeightUnitEtTextWatcher = null;
    peelWeightUnitEtView = null;
    // These are the peel_weight2_et view and its watcher. They are detached the same way as the
    // other edit fields.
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
    basketUnitPriceEtView = null;
    extraCountEtView.setOnFocusChangeListener(null);
    ((TextView) extraCountEtView).removeTextChangedListener(extraCountEtTextWatcher);
    extraCountEtTextWatcher = null;
    extraCountEtView = null;
    // This is the last pair to be cleared. After this line, no field of the binding refers to any
    // view or to the fragment.
    extraUnitPriceEtView.setOnFocusChangeListener(null);
    ((TextView) extraUnitPriceEtView).removeTextChangedListener(extraUnitPriceEtTextWatcher);
    extraUnitPriceEtTextWatcher = null;
    extraUnitPriceEtView = null;
  }
}
