/*
 * Binds Product4SalePhKdReviseFragment's layout to its handlers and later removes them. Clicks on
 * mul_2_tv pass through a debouncing listener to onViewClicked. The count, weight and price fields
 * share onFocusedChanged, and each gets its own TextWatcher that forwards to afterTextChanged,
 * afterTextChanged1 or afterTextChanged2. Views and watchers are kept in fields so that unbind,
 * called once after construction, can remove exactly those listeners.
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
 * Product4SalePhKdReviseFragment ViewBinding
 */
public class Product4SalePhKdReviseFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which checks it to refuse a second call.
     */
    private Product4SalePhKdReviseFragment target;

    private View mul2Tv;
    private View countEt;
    /**
     * Held so that unbind removes the very instance that was added.
     */
    private TextWatcher countWatcher;
    private View weightEt;
    private TextWatcher weightWatcher;
    private View priceEt;
    private TextWatcher priceWatcher;

    @UiThread
    public Product4SalePhKdReviseFragment_ViewBinding(Product4SalePhKdReviseFragment target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException quoting this description if the id is missing under source,
        // so a layout that lacks any of the four ids fails at bind time.
        view = Utils.findRequiredView(source, R.id.mul_2_tv, "method 'onViewClicked'");
        mul2Tv = view;
        // Ignores further clicks until the main thread has processed the one just handled, so a
        // double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.count_et, "method 'onFocusedChanged' and method 'afterTextChanged'");
        countEt = view;
        // One handler serves all three fields; it gets the view so it can tell them apart.
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.onFocusedChanged(p0, p1);
            }
        });
        // Only afterTextChanged forwards; typing 12 gives it the text 1, then 12.
        countWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.afterTextChanged(p0);
            }
        };
        ((TextView) view).addTextChangedListener(countWatcher);
        // The Editable passed on does not name its field, so each field needs its own numbered
        // method.
        view = Utils.findRequiredView(source, R.id.weight_et, "method 'onFocusedChanged' and method 'afterTextChanged1'");
        weightEt = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.onFocusedChanged(p0, p1);
            }
        });
        weightWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.afterTextChanged1(p0);
            }
        };
        ((TextView) view).addTextChangedListener(weightWatcher);
        // The TextView cast below throws ClassCastException if price_et is another kind of view.
        view = Utils.findRequiredView(source, R.id.price_et, "method 'onFocusedChanged' and method 'afterTextChanged2'");
        priceEt = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.onFocusedChanged(p0, p1);
            }
        });
        priceWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.afterTextChanged2(p0);
            }
        };
        ((TextView) view).addTextChangedListener(priceWatcher);
    }

    @CallSuper
    @Override
    public void unbind() {
        // The first call nulls target, so a repeat call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Listeners are cleared so that no callback reaches the fragment after unbind.
        mul2Tv.setOnClickListener(null);
        mul2Tv = null;
        // The watcher field must stay set until it is removed; removing null would leave the
        // watcher attached.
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
    }
}
