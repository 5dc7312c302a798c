/*
 * Butter Knife binder that connects the count and price fields to the activity. Focus changes go
 * to onFocusedChanged, and text changes go to afterTextChanged for count and afterTextChanged1 for
 * price. unbind detaches both fields, clears every reference and may be called only once.
 */
package com.albefen.lcyg.czb.sale.activity.ph;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class SalePhUnpackReviseConfirmActivity_ViewBinding implements Unbinder {
    private SalePhUnpackReviseConfirmActivity target;

    /**
     * Each view is kept with its watcher, so unbind can remove exactly the watcher instance that
     * was added here.
     */
    private View countView;
    private TextWatcher countWatcher;
    private View priceView;
    private TextWatcher priceWatcher;

    @UiThread
    public SalePhUnpackReviseConfirmActivity_ViewBinding(SalePhUnpackReviseConfirmActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, naming this field and these methods, when the id is missing
        // from the layout. That makes both fields required parts of the layout.
        view = Utils.findRequiredView(source, R.id.count_et, "method 'onFocusedChanged' and method 'afterTextChanged'");
        countView = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.onFocusedChanged(p0, p1);
            }
        });
        // Only the after-change callback is forwarded. The other two TextWatcher methods do
        // nothing.
        countWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.afterTextChanged(p0);
            }
        };
        ((TextView) view).addTextChangedListener(countWatcher);
        // The price field gets the same wiring, with afterTextChanged1 as its text callback.
        view = Utils.findRequiredView(source, R.id.price_et, "method 'onFocusedChanged' and method 'afterTextChanged1'");
        priceView = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.onFocusedChanged(p0, p1);
            }
        });
        priceWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.afterTextChanged1(p0);
            }
        };
        ((TextView) view).addTextChangedListener(priceWatcher);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is cleared first, so a second unbind throws instead of touching views that are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        countView.setOnFocusChangeListener(null);
        ((TextView) countView).removeTextChangedListener(countWatcher);
        countWatcher = null;
        countView = null;
        priceView.setOnFocusChangeListener(null);
        ((TextView) priceView).removeTextChangedListener(priceWatcher);
        priceWatcher = null;
        priceView = null;
    }
}
