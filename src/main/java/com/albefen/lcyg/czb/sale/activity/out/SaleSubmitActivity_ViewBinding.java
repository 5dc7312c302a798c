/*
 * Connects the sale-submit screen's views to the activity: one check box reports its state to
 * onCheckChanged, ten views forward debounced clicks to onClicked, and the money field reports
 * each finished edit to onMlMoneyEtChanged. The constructor looks every view up in source and
 * keeps it, plus the text watcher, in fields; unbind walks the same fields to detach each listener
 * and null each reference. Binding must follow layout inflation, and unbind may run only once,
 * after which the activity gets no further callbacks from these views.
 */
package com.albefen.lcyg.czb.sale.activity.out;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class SaleSubmitActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; the null check in unbind relies on it.
     */
    private SaleSubmitActivity target;

    private View payCbxZhView;
    private View titleBackBtnView;
    private View orderTvView;
    private View totalSaleMoneyTvView;
    private View szTvView;
    private View basketTvView;
    private View eraseBtnView;
    private View titleTextTvView;
    private View commentTvView;
    private View freeModeTvView;
    private View shipSelectTvView;
    private View mlMoneyEtView;
    /**
     * Kept because text watchers are added, not replaced, so unbind needs this exact instance to
     * remove it.
     */
    private TextWatcher mlMoneyEtTextWatcher;

    @UiThread
    public SaleSubmitActivity_ViewBinding(final SaleSubmitActivity target, View source) {
        this.target = target;

        View view;
        // The check-box listener is not debounced, and the target receives only the new checked
        // state, not the view.
        view = Utils.findRequiredView(source, R.id.pay_cbx_zh, "method 'onCheckChanged'");
        payCbxZhView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onCheckChanged(isChecked);
            }
        });
        // Ten views from here on share onClicked, so the activity must switch on the clicked
        // view's id; a missing id throws at bind time.
        view = Utils.findRequiredView(source, R.id.title_back_btn, "method 'onClicked'");
        titleBackBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.order_tv, "method 'onClicked'");
        orderTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.total_sale_money_tv, "method 'onClicked'");
        totalSaleMoneyTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sz_tv, "method 'onClicked'");
        szTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.basket_tv, "method 'onClicked'");
        basketTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.erase_btn, "method 'onClicked'");
        eraseBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.title_text_tv, "method 'onClicked'");
        titleTextTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.comment_tv, "method 'onClicked'");
        commentTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.free_mode_tv, "method 'onClicked'");
        freeModeTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ship_select_tv, "method 'onClicked'");
        shipSelectTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ml_money_et, "method 'onMlMoneyEtChanged'");
        mlMoneyEtView = view;
        // Only afterTextChanged forwards, handing over the live Editable once per change,
        // including changes made in code by setText.
        mlMoneyEtTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Edits made to the Editable inside onMlMoneyEtChanged trigger this watcher again,
                // so the handler must avoid unbounded re-entry.
                target.onMlMoneyEtChanged(editable);
            }
        };
        ((TextView) view).addTextChangedListener(mlMoneyEtTextWatcher);
    }

    @CallSuper
    @Override
    public void unbind() {
        // A second unbind throws here before touching any view field, all of which are already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        ((CompoundButton) payCbxZhView).setOnCheckedChangeListener(null);
        payCbxZhView = null;
        titleBackBtnView.setOnClickListener(null);
        titleBackBtnView = null;
        orderTvView.setOnClickListener(null);
        orderTvView = null;
        totalSaleMoneyTvView.setOnClickListener(null);
        totalSaleMoneyTvView = null;
        szTvView.setOnClickListener(null);
        szTvView = null;
        basketTvView.setOnClickListener(null);
        basketTvView = null;
        eraseBtnView.setOnClickListener(null);
        eraseBtnView = null;
        titleTextTvView.setOnClickListener(null);
        titleTextTvView = null;
        commentTvView.setOnClickListener(null);
        commentTvView = null;
        freeModeTvView.setOnClickListener(null);
        freeModeTvView = null;
        shipSelectTvView.setOnClickListener(null);
        shipSelectTvView = null;
        ((TextView) mlMoneyEtView).removeTextChangedListener(mlMoneyEtTextWatcher);
        mlMoneyEtTextWatcher = null;
        mlMoneyEtView = null;
    }
}
