/*
 * Connects a fragment's layout to the fragment's handlers. The constructor looks up eighteen views
 * in the given root. Taps on eight of them go to one shared click handler. Focus changes on the
 * other ten go to one shared focus handler, and each of those ten also gets a text watcher that
 * passes the finished edit to its own numbered handler. Every view and watcher is kept in a field
 * so that unbind can later detach the same listener objects. The constructor runs once on the UI
 * thread before any interaction, and unbind runs once afterwards; a second unbind throws.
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

public class Product4SaleGdReviseFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind. A null value marks the binding as already
   * released, which is what the guard in unbind checks.
   */
  private Product4SaleGdReviseFragment fragment;

  /**
   * Each View field keeps the exact object a listener was attached to, because unbind needs that
   * object to remove the listener. None of these fields is read anywhere else here.
   */
  private View mul2Tv;

  private View basketTypeLayout;

  private View peelTv;

  private View peelTv2;

  private View basketClearIv;

  private View extraClearIv;

  private View peelClearIv;

  private View peel2ClearIv;

  private View countEt;

  /**
   * Watchers are held in fields because removeTextChangedListener only removes the same instance
   * that was added. A watcher created inline with no reference kept could never be detached in
   * unbind.
   */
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
   * Attaches listeners to live views, so it has to run on the main thread. Lookups happen in the
   * order written, so a missing id stops binding partway, with the earlier views already wired and
   * no binding object returned.
   */
  @UiThread
  public Product4SaleGdReviseFragment_ViewBinding(final Product4SaleGdReviseFragment fragment,
      View source) {
    this.fragment = fragment;

    // One local is reused for every lookup. Each result is copied into its own field before the
    // next lookup overwrites it.
    View view;
    // The description string only feeds the error that findRequiredView raises when the id is
    // absent from the layout. The message names the handler that could not be bound.
    view = Utils.findRequiredView(source, R.id.mul_2_tv, "method 'onViewClicked'");
    mul2Tv = view;
    // The debouncing listener drops a second tap that arrives before the first has been
    // dispatched, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All eight click targets call this one method with the tapped view. The fragment has to
        // tell them apart by the view's id.
        fragment.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.basket_type_layout, "method 'onViewClicked'");
    basketTypeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.peel_tv, "method 'onViewClicked'");
    peelTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.peel_tv2, "method 'onViewClicked'");
    peelTv2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.basket_clear_iv, "method 'onViewClicked'");
    basketClearIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.extra_clear_iv, "method 'onViewClicked'");
    extraClearIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.peel_clear_iv, "method 'onViewClicked'");
    peelClearIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.peel2_clear_iv, "method 'onViewClicked'");
    peel2ClearIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onViewClicked(clicked);
      }
    });
    // From here on, each of the ten input fields gets two listeners. Focus changes go to the
    // shared onFocusedChanged, and text edits go to a handler of the field's own.
    view = Utils.findRequiredView(source, R.id.count_et, "method 'onFocusedChanged' and method 'afterTextChanged'");
    countEt = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focused, boolean hasFocus) {
        // Called on both gaining and losing focus; hasFocus tells the two apart, and the view
        // argument identifies which of the ten fields changed.
        fragment.onFocusedChanged(focused, hasFocus);
      }
    });
    // Only afterTextChanged is forwarded; the other two callbacks are left empty. It fires after
    // every edit, so typing 12 calls the handler twice, first seeing 1 and then 12. A setText from
    // code triggers it as well.
    countWatcher =
        new android.text.TextWatcher() {
          @Override
          public void onTextChanged(CharSequence text, int start, int before, int count) {
          }

          @Override
          public void beforeTextChanged(CharSequence text, int start, int count, int after) {
          }

          @Override
          public void afterTextChanged(Editable editable) {
            fragment.afterTextChanged(editable);
          }
        };
    ((TextView) view).addTextChangedListener(countWatcher);
    // Each watcher is attached through a cast to TextView. Every input id must therefore name a
    // TextView or a subclass such as EditText, or binding fails with a ClassCastException.
    view = Utils.findRequiredView(source, R.id.weight_et, "method 'onFocusedChanged' and method 'afterTextChanged1'");
    weightEt = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focused, boolean hasFocus) {
        fragment.onFocusedChanged(focused, hasFocus);
      }
    });
    weightWatcher =
        new android.text.TextWatcher() {
          @Override
          public void onTextChanged(CharSequence text, int start, int before, int count) {
          }

          @Override
          public void beforeTextChanged(CharSequence text, int start, int count, int after) {
          }

          @Override
          public void afterTextChanged(Editable editable) {
            // weight_et routes to afterTextChanged1 and price_et below to afterTextChanged2. Check
            // this wiring before renaming or renumbering any handler.
            fragment.afterTextChanged1(editable);
          }
        };
    ((TextView) view).addTextChangedListener(weightWatcher);
    view = Utils.findRequiredView(source, R.id.price_et, "method 'onFocusedChanged' and method 'afterTextChanged2'");
    priceEt = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focused, boolean hasFocus) {
        fragment.onFocusedChanged(focused, hasFocus);
      }
    });
    priceWatcher =
        new android.text.TextWatcher() {
          @Override
          public void onTextChanged(CharSequence text, int start, int before, int count) {
          }

          @Override
          public void beforeTextChanged(CharSequence text, int start, int count, int after) {
          }

          @Override
          public void afterTextChanged(Editable editable) {
            fragment.afterTextChanged2(editable);
          }
        };
    ((TextView) view).addTextChangedListener(priceWatcher);
    view = Utils.findRequiredView(source, R.id.peel_count_et, "method 'onFocusedChanged' and method 'afterTextChanged3'");
    peelCountEt = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focused, boolean hasFocus) {
        fragment.onFocusedChanged(focused, hasFocus);
      }
    });
    peelCountWatcher =
        new android.text.TextWatcher() {
          @Override
          public void onTextChanged(CharSequence text, int start, int before, int count) {
          }

          @Override
          public void beforeTextChanged(CharSequence text, int start, int count, int after) {
          }

          @Override
          public void afterTextChanged(Editable editable) {
            fragment.afterTextChanged3(editable);
          }
        };
    ((TextView) view).addTextChangedListener(peelCountWatcher);
    // The layout id unit_peel_weight_et is stored as peelWeightUnitEt and forwarded to
    // afterTextChanged4.
    view = Utils.findRequiredView(source, R.id.unit_peel_weight_et, "method 'onFocusedChanged' and method 'afterTextChanged4'");
    peelWeightUnitEt = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focused, boolean hasFocus) {
        fragment.onFocusedChanged(focused, hasFocus);
      }
    });
    peelWeightUnitWatcher =
        new android.text.TextWatcher() {
          @Override
          public void onTextChanged(CharSequence text, int start, int before, int count) {
          }

          @Override
          public void beforeTextChanged(CharSequence text, int start, int count, int after) {
          }

          @Override
          public void afterTextChanged(Editable editable) {
            fragment.afterTextChanged4(editable);
          }
        };
    ((TextView) view).addTextChangedListener(peelWeightUnitWatcher);
    // peel_weight2_et is wired to afterTextChanged9, not 5. The numbered suffixes do not follow
    // the order of the fields here; basket_count_et below takes 5.
    view = Utils.findRequiredView(source, R.id.peel_weight2_et, "method 'onFocusedChanged' and method 'afterTextChanged9'");
    peelWeightEt = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focused, boolean hasFocus) {
        fragment.onFocusedChanged(focused, hasFocus);
      }
    });
    peelWeightWatcher =
        new android.text.TextWatcher() {
          @Override
          public void onTextChanged(CharSequence text, int start, int before, int count) {
          }

          @Override
          public void beforeTextChanged(CharSequence text, int start, int count, int after) {
          }

          @Override
          public void afterTextChanged(Editable editable) {
            // Edits in this field reach afterTextChanged9, the highest-numbered handler, even
            // though the field is bound sixth.
            fragment.afterTextChanged9(editable);
          }
        };
    ((TextView) view).addTextChangedListener(peelWeightWatcher);
    // basket_count_et and basket_unit_price_et take afterTextChanged5 and afterTextChanged6. The
    // two extra fields after them take 7 and 8.
    view = Utils.findRequiredView(source, R.id.basket_count_et, "method 'onFocusedChanged' and method 'afterTextChanged5'");
    basketCountEt = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focused, boolean hasFocus) {
        fragment.onFocusedChanged(focused, hasFocus);
      }
    });
    basketCountWatcher =
        new android.text.TextWatcher() {
          @Override
          public void onTextChanged(CharSequence text, int start, int before, int count) {
          }

          @Override
          public void beforeTextChanged(CharSequence text, int start, int count, int after) {
          }

          @Override
          public void afterTextChanged(Editable editable) {
            fragment.afterTextChanged5(editable);
          }
        };
    ((TextView) view).addTextChangedListener(basketCountWatcher);
    view = Utils.findRequiredView(source, R.id.basket_unit_price_et, "method 'onFocusedChanged' and method 'afterTextChanged6'");
    basketUnitPriceEt = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focused, boolean hasFocus) {
        fragment.onFocusedChanged(focused, hasFocus);
      }
    });
    basketUnitPriceWatcher =
        new android.text.TextWatcher() {
          @Override
          public void onTextChanged(CharSequence text, int start, int before, int count) {
          }

          @Override
          public void beforeTextChanged(CharSequence text, int start, int count, int after) {
          }

          @Override
          public void afterTextChanged(Editable editable) {
            fragment.afterTextChanged6(editable);
          }
        };
    ((TextView) view).addTextChangedListener(basketUnitPriceWatcher);
    view = Utils.findRequiredView(source, R.id.extra_count_et, "method 'onFocusedChanged' and method 'afterTextChanged7'");
    extraCountEt = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focused, boolean hasFocus) {
        fragment.onFocusedChanged(focused, hasFocus);
      }
    });
    extraCountWatcher =
        new android.text.TextWatcher() {
          @Override
          public void onTextChanged(CharSequence text, int start, int before, int count) {
          }

          @Override
          public void beforeTextChanged(CharSequence text, int start, int count, int after) {
          }

          @Override
          public void afterTextChanged(Editable editable) {
            fragment.afterTextChanged7(editable);
          }
        };
    ((TextView) view).addTextChangedListener(extraCountWatcher);
    // Last lookup. When the constructor returns without throwing, all eighteen fields and all ten
    // watchers are non-null, which unbind relies on when it dereferences them without checks.
    view = Utils.findRequiredView(source, R.id.extra_unit_price_et, "method 'onFocusedChanged' and method 'afterTextChanged8'");
    extraUnitPriceEt = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focused, boolean hasFocus) {
        fragment.onFocusedChanged(focused, hasFocus);
      }
    });
    extraUnitPriceWatcher =
        new android.text.TextWatcher() {
          @Override
          public void onTextChanged(CharSequence text, int start, int before, int count) {
          }

          @Override
          public void beforeTextChanged(CharSequence text, int start, int count, int after) {
          }

          @Override
          public void afterTextChanged(Editable editable) {
            fragment.afterTextChanged8(editable);
          }
        };
    ((TextView) view).addTextChangedListener(extraUnitPriceWatcher);
  }

  @CallSuper
  @Override
  public void unbind() {
    Product4SaleGdReviseFragment fragment = this.fragment;
    // A second call finds the field already null and throws, so unbind can be used only once.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any listener is touched. If a later step throws, a repeat call is still
    // rejected instead of running half the cleanup again.
    this.fragment = null;
    // Removing the click listener drops the anonymous class that captures the fragment. The view
    // tree then no longer keeps the fragment reachable through this view.
    mul2Tv.setOnClickListener(null);
    mul2Tv = null;
    basketTypeLayout.setOnClickListener(null);
    basketTypeLayout = null;
    peelTv.setOnClickListener(null);
    peelTv = null;
    peelTv2.setOnClickListener(null);
    peelTv2 = null;
    // The clear-icon and peel views follow the same pattern: detach the click listener, then drop
    // the reference.
    basketClearIv.setOnClickListener(null);
    basketClearIv = null;
    extraClearIv.setOnClickListener(null);
    extraClearIv = null;
    peelClearIv.setOnClickListener(null);
    peelClearIv = null;
    peel2ClearIv.setOnClickListener(null);
    peel2ClearIv = null;
    // Each input field needs both its focus listener and its watcher removed. The watcher comes
    // out through the stored instance, and only then are the watcher and view fields nulled, since
    // the removal reads both.
    countEt.setOnFocusChangeListener(null);
    ((TextView) countEt).removeTextChangedListener(countWatcher);
    // Nulled only after removal. Clearing it first would pass null to removeTextChangedListener
    // and leave the original watcher attached.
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
    // peelWeightEt holds the peel_weight2_et view, so this detaches the watcher that feeds
    // afterTextChanged9.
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
    // Same focus, watcher and field clearing as for the other nine inputs.
    extraUnitPriceEt.setOnFocusChangeListener(null);
    ((TextView) extraUnitPriceEt).removeTextChangedListener(extraUnitPriceWatcher);
    extraUnitPriceWatcher = null;
    // Once this last field is cleared, the binding holds no views, watchers or fragment, and the
    // fragment's handlers can no longer be reached from these views.
    extraUnitPriceEt = null;
  }
}
