/*
 * Wires the activity's three input fields to its handlers. For each field it looks up the required
 * view, forwards focus changes to onFocusedChanged and finished text edits to that field's own
 * handler, and keeps the view and watcher. Those references let unbind detach exactly what was
 * attached.
 */
package com.albefen.lcyg.czb.supply.activity.in;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class SupplyProductConfirmActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, which also marks the binding as released.
     */
    private SupplyProductConfirmActivity target;

    private View countEt;

    private TextWatcher countEtTextWatcher;

    private View weightEt;

    private TextWatcher weightEtTextWatcher;

    private View priceEt;

    private TextWatcher priceEtTextWatcher;

    @UiThread
    public SupplyProductConfirmActivity_ViewBinding(SupplyProductConfirmActivity target, View source) {
        this.target = target;

        View view;
        // Throws if count_et is missing from source; the description string names the handlers for
        // that error message.
        view = Utils.findRequiredView(source, R.id.count_et, "method 'onFocusedChanged' and method 'afterTextChanged'");
        countEt = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onFocusedChanged(v, hasFocus);
            }
        });
        // Only the after-change callback is forwarded; the other two are deliberately empty.
        countEtTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                target.afterTextChanged(s);
            }
        };
        ((TextView) view).addTextChangedListener(countEtTextWatcher);
        view = Utils.findRequiredView(source, R.id.weight_et, "method 'onFocusedChanged' and method 'afterTextChanged1'");
        weightEt = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onFocusedChanged(v, hasFocus);
            }
        });
        weightEtTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                target.afterTextChanged1(s);
            }
        };
        ((TextView) view).addTextChangedListener(weightEtTextWatcher);
        // The price field is wired the same way as the other two fields, forwarding to
        // afterTextChanged2.
        view = Utils.findRequiredView(source, R.id.price_et, "method 'onFocusedChanged' and method 'afterTextChanged2'");
        priceEt = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onFocusedChanged(v, hasFocus);
            }
        });
        priceEtTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                target.afterTextChanged2(s);
            }
        };
        ((TextView) view).addTextChangedListener(priceEtTextWatcher);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind fails fast, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Each field loses its focus listener and its own watcher, and the references are dropped,
        // so the views no longer hold the activity.
        countEt.setOnFocusChangeListener(null);
        ((TextView) countEt).removeTextChangedListener(countEtTextWatcher);
        countEtTextWatcher = null;
        countEt = null;

        weightEt.setOnFocusChangeListener(null);
        ((TextView) weightEt).removeTextChangedListener(weightEtTextWatcher);
        weightEtTextWatcher = null;
        weightEt = null;

        priceEt.setOnFocusChangeListener(null);
        ((TextView) priceEt).removeTextChangedListener(priceEtTextWatcher);
        priceEtTextWatcher = null;
        priceEt = null;
    }
}
