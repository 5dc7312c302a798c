/*
 * Connects the count and price inputs of SaleProductUnpackConfirmActivity to its handlers. Focus
 * changes on either field go to onFocusedChanged. Text changes go to afterTextChanged for the
 * count and afterTextChanged2 for the price. unbind removes every listener and clears the stored
 * views and watchers, after which the binding cannot be used again.
 */
package com.albefen.lcyg.czb.sale.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class SaleProductUnpackConfirmActivity_ViewBinding implements Unbinder {
    private SaleProductUnpackConfirmActivity target;

    private View countEtView;
    private TextWatcher countEtTextWatcher;
    private View priceEtView;
    private TextWatcher priceEtTextWatcher;

    @UiThread
    public SaleProductUnpackConfirmActivity_ViewBinding(SaleProductUnpackConfirmActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description if the layout lacks count_et.
        view = Utils.findRequiredView(source, R.id.count_et, "method 'onFocusedChanged' and method 'afterTextChanged'");
        countEtView = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onFocusedChanged(v, hasFocus);
            }
        });
        // Only afterTextChanged forwards to the activity; the other two callbacks do nothing.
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
        // Same wiring for price_et, except that text changes go to afterTextChanged2.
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
    }

    @CallSuper
    @Override
    public void unbind() {
        // target doubles as the bound flag: a second unbind finds it null and throws.
        SaleProductUnpackConfirmActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Removes the same watcher instances that were added, so the activity gets no more
        // callbacks from these views.
        countEtView.setOnFocusChangeListener(null);
        ((TextView) countEtView).removeTextChangedListener(countEtTextWatcher);
        countEtTextWatcher = null;
        countEtView = null;
        priceEtView.setOnFocusChangeListener(null);
        ((TextView) priceEtView).removeTextChangedListener(priceEtTextWatcher);
        priceEtTextWatcher = null;
        priceEtView = null;
    }
}
