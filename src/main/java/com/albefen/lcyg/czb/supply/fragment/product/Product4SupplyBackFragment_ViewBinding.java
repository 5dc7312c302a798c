/*
 * Connects two clickable views and five text fields in a fragment's layout to the fragment's
 * handler methods, and later detaches them. The constructor finds each view by id inside the
 * source view and attaches listeners that forward events to the target fragment. It keeps each
 * view and each text watcher in a field so that unbind can remove exactly those listeners. unbind
 * runs after construction and only once, because a second call throws. All five fields share one
 * focus handler, while each field has its own after-text handler.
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

public class Product4SupplyBackFragment_ViewBinding implements Unbinder {
    /**
     * The fragment that receives every forwarded event. unbind sets it to null, and that null also
     * marks the bindings as already cleared.
     */
    private Product4SupplyBackFragment target;

    private View basketTypeLayout;
    private View basketClearIv;
    private View countEt;
    /**
     * The watcher instance is kept because removeTextChangedListener needs the same object that
     * was added. A newly built watcher would not be removed.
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
    public Product4SupplyBackFragment_ViewBinding(final Product4SupplyBackFragment target, View source) {
        this.target = target;

        View view;
        TextWatcher textWatcher;
        // findRequiredView fails with an error that includes this description string if the layout
        // has no view with this id, so a missing id shows up when the binding is built.
        view = Utils.findRequiredView(source, R.id.basket_type_layout, "method 'onViewClicked'");
        basketTypeLayout = view;
        // A debouncing listener ignores a repeat click that arrives before the previous one has
        // been handled, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The basket type layout and the clear icon both go to onViewClicked, so that
                // method has to tell them apart by the id of v.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.basket_clear_iv, "method 'onViewClicked'");
        basketClearIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The count field gets two hooks, a focus listener and a text watcher, which is why the
        // description names two methods.
        view = Utils.findRequiredView(source, R.id.count_et, "method 'onFocusedChanged' and method 'afterTextChanged'");
        countEt = view;
        // All five fields forward to onFocusedChanged, which must use v to tell which field gained
        // or lost focus.
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onFocusedChanged(v, hasFocus);
            }
        });
        // Only afterTextChanged forwards anything; the other two callbacks are empty. It fires
        // after every change, including setText from code, so a handler that writes back into the
        // same field calls itself again.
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
        countEtTextWatcher = textWatcher;
        ((TextView) view).addTextChangedListener(textWatcher);
        view = Utils.findRequiredView(source, R.id.weight_et, "method 'onFocusedChanged' and method 'afterTextChanged1'");
        weightEt = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onFocusedChanged(v, hasFocus);
            }
        });
        textWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Weight edits go to afterTextChanged1 and not to the shared afterTextChanged, so
                // the fragment knows which field changed without looking at the Editable.
                target.afterTextChanged1(editable);
            }
        };
        weightEtTextWatcher = textWatcher;
        ((TextView) view).addTextChangedListener(textWatcher);
        view = Utils.findRequiredView(source, R.id.price_et, "method 'onFocusedChanged' and method 'afterTextChanged2'");
        priceEt = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onFocusedChanged(v, hasFocus);
            }
        });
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
        basketCountEt = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onFocusedChanged(v, hasFocus);
            }
        });
        textWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Basket count edits go to afterTextChanged5, which is separate from the handlers
                // used by the count, weight and price fields.
                target.afterTextChanged5(editable);
            }
        };
        basketCountEtTextWatcher = textWatcher;
        ((TextView) view).addTextChangedListener(textWatcher);
        view = Utils.findRequiredView(source, R.id.basket_unit_price_et, "method 'onFocusedChanged' and method 'afterTextChanged6'");
        basketUnitPriceEt = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onFocusedChanged(v, hasFocus);
            }
        });
        textWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Basket unit price edits go to afterTextChanged6, the last of the five separate
                // after-text handlers.
                target.afterTextChanged6(editable);
            }
        };
        basketUnitPriceEtTextWatcher = textWatcher;
        ((TextView) view).addTextChangedListener(textWatcher);
    }

    /**
     * CallSuper requires a subclass that overrides unbind to call this version, or the listeners
     * stay attached.
     */
    @Override
    @CallSuper
    public void unbind() {
        // A null target means unbind has already run, so a repeat call fails at once instead of
        // working on fields that are already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first is what makes any later call hit the guard above.
        target = null;

        // The anonymous listeners hold a reference to the fragment, so they are detached here to
        // stop the views from keeping it reachable.
        basketTypeLayout.setOnClickListener(null);
        basketTypeLayout = null;
        basketClearIv.setOnClickListener(null);
        basketClearIv = null;
        countEt.setOnFocusChangeListener(null);
        ((TextView)countEt).removeTextChangedListener(countEtTextWatcher);
        countEtTextWatcher = null;
        countEt = null;
        weightEt.setOnFocusChangeListener(null);
        ((TextView)weightEt).removeTextChangedListener(weightEtTextWatcher);
        weightEtTextWatcher = null;
        weightEt = null;
        priceEt.setOnFocusChangeListener(null);
        ((TextView)priceEt).removeTextChangedListener(priceEtTextWatcher);
        priceEtTextWatcher = null;
        priceEt = null;
        basketCountEt.setOnFocusChangeListener(null);
        ((TextView)basketCountEt).removeTextChangedListener(basketCountEtTextWatcher);
        basketCountEtTextWatcher = null;
        basketCountEt = null;
        basketUnitPriceEt.setOnFocusChangeListener(null);
        ((TextView)basketUnitPriceEt).removeTextChangedListener(basketUnitPriceEtTextWatcher);
        basketUnitPriceEtTextWatcher = null;
        // This is the last view to be released. After this every field is null and the binding
        // holds no views, watchers or fragment.
        basketUnitPriceEt = null;
    }
}
