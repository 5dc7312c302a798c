/*
 * Connects SupplyReturnReviseSubmitActivity's payment checkbox, three clickable views and the
 * money input to the activity's handlers, and unbind removes each of them. The constructor finds
 * each view by ID, stores it and attaches a listener. unbind clears target first and then detaches
 * the listeners in the same order they were added. Each handler reference is kept in a field
 * because text watchers can only be removed by passing the same instance.
 */
package com.albefen.lcyg.czb.supply.activity.revise;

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

public class SupplyReturnReviseSubmitActivity_ViewBinding implements Unbinder {

    private SupplyReturnReviseSubmitActivity target;
    private View payCbxZh;
    private View totalSaleMoneyTv;
    private View eraseBtn;
    private View commentTv;
    private View mlMoneyEt;
    /**
     * Holds the exact watcher that was added, because removeTextChangedListener needs that same
     * object.
     */
    private TextWatcher mlMoneyWatcher;

    @UiThread
    public SupplyReturnReviseSubmitActivity_ViewBinding(SupplyReturnReviseSubmitActivity target, View view) {
        this.target = target;
        // findRequiredView throws if the layout does not have this ID. The cast works only if the
        // view is a CompoundButton.
        View view2 = Utils.findRequiredView(view, R.id.pay_cbx_zh, "method 'onCheckChanged'");
        payCbxZh = view2;
        ((CompoundButton) view2).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                // Passes only the new checked state, so the handler cannot tell which button sent
                // it.
                target.onCheckChanged(p1);
            }
        });
        // The three click targets below all go to onClicked, which receives the clicked view.
        // Debouncing drops rapid repeat taps.
        view2 = Utils.findRequiredView(view, R.id.total_sale_money_tv, "method 'onClicked'");
        totalSaleMoneyTv = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        view2 = Utils.findRequiredView(view, R.id.erase_btn, "method 'onClicked'");
        eraseBtn = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        view2 = Utils.findRequiredView(view, R.id.comment_tv, "method 'onClicked'");
        commentTv = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        view2 = Utils.findRequiredView(view, R.id.ml_money_et, "method 'onMlMoneyEtChanged'");
        mlMoneyEt = view2;
        // Only afterTextChanged forwards the Editable to the activity. The before and on callbacks
        // are left empty, so each edit triggers one handler call.
        mlMoneyWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable p0) {
                target.onMlMoneyEtChanged(p0);
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {}

            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {}
        };
        ((TextView) view2).addTextChangedListener(mlMoneyWatcher);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Calling unbind a second time throws instead of failing on the already-nulled fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        ((CompoundButton) payCbxZh).setOnCheckedChangeListener(null);
        payCbxZh = null;
        totalSaleMoneyTv.setOnClickListener(null);
        totalSaleMoneyTv = null;
        eraseBtn.setOnClickListener(null);
        eraseBtn = null;
        commentTv.setOnClickListener(null);
        commentTv = null;
        ((TextView) mlMoneyEt).removeTextChangedListener(mlMoneyWatcher);
        mlMoneyWatcher = null;
        mlMoneyEt = null;
    }
}
