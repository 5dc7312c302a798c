/*
 * Wires the return submission screen's views to the activity: a checkbox to onCheckChanged, three
 * views to onClicked through debouncing listeners, and a money field to onMlMoneyEtChanged through
 * a text watcher. The constructor keeps each view and the watcher so unbind can detach exactly
 * what it attached. unbind nulls target and all references, and a second call throws because
 * target is then null.
 */
package com.albefen.lcyg.czb.supply.activity.out;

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

public class SupplyReturnSubmitActivity_ViewBinding implements Unbinder {
    private SupplyReturnSubmitActivity target;


    /**
     * Kept because removeTextChangedListener needs the same watcher instance that was added;
     * without this field the watcher could not be detached.
     */
    private TextWatcher mlMoneyWatcher;
    private View mlMoneyView;
    private View payCheckBox;
    private View totalSaleMoneyView;
    private View eraseView;
    private View commentView;

    @UiThread
    public SupplyReturnSubmitActivity_ViewBinding(SupplyReturnSubmitActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.pay_cbx_zh, "method 'onCheckChanged'");
        // The checkbox listener is not debounced; every change of state reaches onCheckChanged
        // with only the new checked value, not the view.
        payCheckBox = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onCheckChanged(isChecked);
            }
        });

        view = Utils.findRequiredView(source, R.id.total_sale_money_tv, "method 'onClicked'");
        totalSaleMoneyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.erase_btn, "method 'onClicked'");
        eraseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.comment_tv, "method 'onClicked'");
        commentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.ml_money_et, "method 'onMlMoneyEtChanged'");
        mlMoneyView = view;
        // Only afterTextChanged forwards, so the activity receives the Editable once per edit,
        // after the field already holds the new text; the other two callbacks do nothing.
        mlMoneyWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                target.onMlMoneyEtChanged(s);
            }
        };
        ((TextView) view).addTextChangedListener(mlMoneyWatcher);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Guards against a double unbind, which would otherwise hit null view fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulled first so that a repeated unbind is caught by the check above.
        target = null;

        ((CompoundButton) payCheckBox).setOnCheckedChangeListener(null);
        payCheckBox = null;

        totalSaleMoneyView.setOnClickListener(null);
        totalSaleMoneyView = null;
        eraseView.setOnClickListener(null);
        eraseView = null;
        commentView.setOnClickListener(null);
        commentView = null;

        ((TextView) mlMoneyView).removeTextChangedListener(mlMoneyWatcher);
        // The watcher is dropped only after the removal above, which needed that exact instance.
        mlMoneyWatcher = null;
        mlMoneyView = null;
    }
}
