/*
 * Connects ProductPriceDialogFragment's views to its handlers. Three click targets send clicks to
 * onViewClicked through debouncing listeners, and each of the three edit fields gets a TextWatcher
 * whose afterTextChanged calls the matching fragment method. Every view and watcher is kept in a
 * field so that unbind can detach exactly what the constructor attached. The constructor binds
 * once against the inflated root view; unbind is allowed once, and a second call throws.
 */
package com.albefen.lcyg.czb.sale.fragment;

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

public class ProductPriceDialogFragment_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, and that null is how a repeated unbind is detected.
     */
    private ProductPriceDialogFragment target;

    private View cancelBtnView;
    private View submitBtnView;
    private View saleDkTipsIvView;
    private View productPackagePriceEtView;
    private TextWatcher productPackagePriceEtTextWatcher;
    private View productPackageWeightEtView;
    private TextWatcher productPackageWeightEtTextWatcher;
    private View productWeightPriceEtView;
    private TextWatcher productWeightPriceEtTextWatcher;

    @UiThread
    public ProductPriceDialogFragment_ViewBinding(final ProductPriceDialogFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is missing from the layout, and the description
        // string names the binding in its error.
        view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'onViewClicked'");
        cancelBtnView = view;
        // DebouncingOnClickListener drops rapid repeat clicks before they reach onViewClicked, on
        // top of the NoFastClick annotation on that method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onViewClicked'");
        submitBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sale_dk_tips_iv, "method 'onViewClicked'");
        saleDkTipsIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.product_package_price_et, "method 'productSalePriceAfterTextChanged'");
        productPackagePriceEtView = view;
        // Only afterTextChanged does any work, because the fragment's handlers filter the finished
        // text; the other two callbacks are required by TextWatcher and left empty.
        productPackagePriceEtTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                target.productSalePriceAfterTextChanged(s);
            }
        };
        ((TextView) view).addTextChangedListener(productPackagePriceEtTextWatcher);
        // The package weight field calls the fragment method named onTextChanged, which is its
        // after-change handler and not the TextWatcher callback of the same name.
        view = Utils.findRequiredView(source, R.id.product_package_weight_et, "method 'onTextChanged'");
        productPackageWeightEtView = view;
        productPackageWeightEtTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                target.onTextChanged(s);
            }
        };
        ((TextView) view).addTextChangedListener(productPackageWeightEtTextWatcher);
        view = Utils.findRequiredView(source, R.id.product_weight_price_et, "method 'productVipPriceAfterTextChanged'");
        productWeightPriceEtView = view;
        productWeightPriceEtTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                target.productVipPriceAfterTextChanged(s);
            }
        };
        ((TextView) view).addTextChangedListener(productWeightPriceEtTextWatcher);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws IllegalStateException instead of being silently ignored.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Listeners are cleared before the references are dropped, so the views stop calling into
        // the fragment. Each watcher is removed using the same instance that was added, which is
        // why the watchers are kept in fields.
        cancelBtnView.setOnClickListener(null);
        cancelBtnView = null;
        submitBtnView.setOnClickListener(null);
        submitBtnView = null;
        saleDkTipsIvView.setOnClickListener(null);
        saleDkTipsIvView = null;
        ((TextView) productPackagePriceEtView).removeTextChangedListener(productPackagePriceEtTextWatcher);
        productPackagePriceEtTextWatcher = null;
        productPackagePriceEtView = null;
        ((TextView) productPackageWeightEtView).removeTextChangedListener(productPackageWeightEtTextWatcher);
        productPackageWeightEtTextWatcher = null;
        productPackageWeightEtView = null;
        ((TextView) productWeightPriceEtView).removeTextChangedListener(productWeightPriceEtTextWatcher);
        productWeightPriceEtTextWatcher = null;
        productWeightPriceEtView = null;
    }
}
