/*
 * Connects Product4SaleReviseFragment's layout to its handlers and later undoes that. The
 * constructor binds eight clickable views, each routed through a debouncing listener to the single
 * onViewClicked. It also binds ten text fields, each given onFocusedChanged for focus changes and
 * its own TextWatcher that forwards the finished text to an afterTextChanged variant. Every bound
 * view and watcher is stored in a field so unbind can detach exactly what was attached. unbind may
 * run only once after construction, and a second call throws.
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
 * Product4SaleReviseFragment ViewBinding
 */
public class Product4SaleReviseFragment_ViewBinding implements Unbinder {
    /**
     * The fragment that receives every callback. It is non-null between construction and unbind,
     * and unbind checks it to reject a repeat call.
     */
    private Product4SaleReviseFragment target;

    /**
     * The eight views down to peel2ClearIv all call the same onViewClicked, which receives the
     * clicked view as its only way to tell them apart.
     */
    private View mul2Tv;
    private View basketTypeLayout;
    private View peelTv;
    private View peelTv2;
    private View basketClearIv;
    private View extraClearIv;
    private View peelClearIv;
    private View peel2ClearIv;
    /**
     * Each text field is paired with the watcher added to it; the watcher is kept because
     * removeTextChangedListener needs that same instance.
     */
    private View countEt;
    private TextWatcher countWatcher;
    private View weightEt;
    private TextWatcher weightWatcher;
    private View priceEt;
    private TextWatcher priceWatcher;
    private View peelCountEt;
    private TextWatcher peelCountWatcher;
    /**
     * This field holds unit_peel_weight_et and peelWeightEt holds peel_weight2_et, so search by
     * id, not field name, when changing the layout.
     */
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
     * Binds in a fixed order on the UI thread. findRequiredView throws IllegalStateException with
     * the description string when an id is missing under source, so a layout lacking any of these
     * eighteen ids fails at bind time.
     */
    @UiThread
    public Product4SaleReviseFragment_ViewBinding(Product4SaleReviseFragment target, View source) {
        this.target = target;

        // view is reused for each lookup; each block copies it into its own field first, because
        // the next lookup overwrites the local.
        View view;
        view = Utils.findRequiredView(source, R.id.mul_2_tv, "method 'onViewClicked'");
        mul2Tv = view;
        // Debouncing ignores clicks until the main thread has processed the click just handled, so
        // a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound as a plain View and never cast, so any view type with this id works here.
        view = Utils.findRequiredView(source, R.id.basket_type_layout, "method 'onViewClicked'");
        basketTypeLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Both peel labels, peel_tv and peel_tv2, go to the same handler.
        view = Utils.findRequiredView(source, R.id.peel_tv, "method 'onViewClicked'");
        peelTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.peel_tv2, "method 'onViewClicked'");
        peelTv2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The clear icons for basket, extra, peel and peel2 also share onViewClicked.
        view = Utils.findRequiredView(source, R.id.basket_clear_iv, "method 'onViewClicked'");
        basketClearIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.extra_clear_iv, "method 'onViewClicked'");
        extraClearIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.peel_clear_iv, "method 'onViewClicked'");
        peelClearIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.peel2_clear_iv, "method 'onViewClicked'");
        peel2ClearIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Focus changes from all ten fields go to one onFocusedChanged, which gets the view and
        // whether it gained focus.
        view = Utils.findRequiredView(source, R.id.count_et, "method 'onFocusedChanged' and method 'afterTextChanged'");
        countEt = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.onFocusedChanged(p0, p1);
            }
        });
        // Only afterTextChanged forwards; beforeTextChanged and onTextChanged stay empty, so the
        // fragment reacts to the settled text once per edit.
        countWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Typing 12 here calls afterTextChanged twice, first seeing 1, then 12.
            @Override
            public void afterTextChanged(Editable p0) {
                target.afterTextChanged(p0);
            }
        };
        ((TextView) view).addTextChangedListener(countWatcher);
        // Weight uses afterTextChanged1. The Editable does not say which field changed, so the
        // method number is what identifies the field.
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
        // Price edits map to afterTextChanged2.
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
        // Peel count edits map to afterTextChanged3.
        view = Utils.findRequiredView(source, R.id.peel_count_et, "method 'onFocusedChanged' and method 'afterTextChanged3'");
        peelCountEt = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.onFocusedChanged(p0, p1);
            }
        });
        peelCountWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.afterTextChanged3(p0);
            }
        };
        ((TextView) view).addTextChangedListener(peelCountWatcher);
        // Edits to unit_peel_weight_et map to afterTextChanged4.
        view = Utils.findRequiredView(source, R.id.unit_peel_weight_et, "method 'onFocusedChanged' and method 'afterTextChanged4'");
        peelWeightUnitEt = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.onFocusedChanged(p0, p1);
            }
        });
        peelWeightUnitWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.afterTextChanged4(p0);
            }
        };
        ((TextView) view).addTextChangedListener(peelWeightUnitWatcher);
        // Method numbers do not follow binding order here: this sixth field uses
        // afterTextChanged9, while the next three use 5, 6 and 7.
        view = Utils.findRequiredView(source, R.id.peel_weight2_et, "method 'onFocusedChanged' and method 'afterTextChanged9'");
        peelWeightEt = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.onFocusedChanged(p0, p1);
            }
        });
        peelWeightWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.afterTextChanged9(p0);
            }
        };
        ((TextView) view).addTextChangedListener(peelWeightWatcher);
        // Basket count edits map to afterTextChanged5.
        view = Utils.findRequiredView(source, R.id.basket_count_et, "method 'onFocusedChanged' and method 'afterTextChanged5'");
        basketCountEt = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.onFocusedChanged(p0, p1);
            }
        });
        basketCountWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.afterTextChanged5(p0);
            }
        };
        ((TextView) view).addTextChangedListener(basketCountWatcher);
        // Basket unit price edits map to afterTextChanged6.
        view = Utils.findRequiredView(source, R.id.basket_unit_price_et, "method 'onFocusedChanged' and method 'afterTextChanged6'");
        basketUnitPriceEt = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.onFocusedChanged(p0, p1);
            }
        });
        basketUnitPriceWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.afterTextChanged6(p0);
            }
        };
        ((TextView) view).addTextChangedListener(basketUnitPriceWatcher);
        // Extra count edits map to afterTextChanged7.
        view = Utils.findRequiredView(source, R.id.extra_count_et, "method 'onFocusedChanged' and method 'afterTextChanged7'");
        extraCountEt = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.onFocusedChanged(p0, p1);
            }
        });
        extraCountWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.afterTextChanged7(p0);
            }
        };
        ((TextView) view).addTextChangedListener(extraCountWatcher);
        // Extra unit price edits map to afterTextChanged8. The TextView cast below throws
        // ClassCastException if this id names another view type.
        view = Utils.findRequiredView(source, R.id.extra_unit_price_et, "method 'onFocusedChanged' and method 'afterTextChanged8'");
        extraUnitPriceEt = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.onFocusedChanged(p0, p1);
            }
        });
        extraUnitPriceWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.afterTextChanged8(p0);
            }
        };
        ((TextView) view).addTextChangedListener(extraUnitPriceWatcher);
    }

    /**
     * Call it once, after the constructor has returned. Under CallSuper, a subclass that overrides
     * it must call super, or the listeners stay attached.
     */
    @CallSuper
    @Override
    public void unbind() {
        // Target is nulled right after this check, so a second unbind always fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Clearing each click listener stops onViewClicked from reaching the fragment after
        // unbind; nulling the field then drops the view reference.
        mul2Tv.setOnClickListener(null);
        mul2Tv = null;
        basketTypeLayout.setOnClickListener(null);
        basketTypeLayout = null;
        peelTv.setOnClickListener(null);
        peelTv = null;
        peelTv2.setOnClickListener(null);
        peelTv2 = null;
        basketClearIv.setOnClickListener(null);
        basketClearIv = null;
        extraClearIv.setOnClickListener(null);
        extraClearIv = null;
        peelClearIv.setOnClickListener(null);
        peelClearIv = null;
        peel2ClearIv.setOnClickListener(null);
        peel2ClearIv = null;
        // For each text field, the focus listener is cleared and the stored watcher removed before
        // both fields are nulled. Nulling the watcher first would make the removal do nothing.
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
        // peelWeightEt holds the peel_weight2_et view and is cleared like the rest.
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
        // Last pair: once this returns, every field set in the constructor is null.
        extraUnitPriceEt.setOnFocusChangeListener(null);
        ((TextView) extraUnitPriceEt).removeTextChangedListener(extraUnitPriceWatcher);
        extraUnitPriceWatcher = null;
        extraUnitPriceEt = null;
    }
}
