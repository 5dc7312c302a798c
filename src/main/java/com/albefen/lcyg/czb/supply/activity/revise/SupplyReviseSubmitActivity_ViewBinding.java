/*
 * Connects SupplyReviseSubmitActivity's payment checkbox, four clickable views and the money input
 * to the activity's handlers. Each assignment both stores the view found by ID and attaches its
 * listener in a single expression. unbind must be called once, and it removes every listener in
 * the same order as it was added. The watcher is kept in a field because text watchers are removed
 * by passing the same instance.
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

public class SupplyReviseSubmitActivity_ViewBinding implements Unbinder {

    private SupplyReviseSubmitActivity target;

    /**
     * Each view is kept so that unbind can detach its listener. The base View type is cast back to
     * CompoundButton or TextView where needed.
     */
    private View payCbxZh;
    private View totalSaleMoneyTv;
    private View basketTv;
    private View eraseBtn;
    private View commentTv;
    private View mlMoneyEt;
    /**
     * The same TextWatcher instance that was added to mlMoneyEt, which is needed to remove it
     * later.
     */
    private TextWatcher mlMoneyWatcher;

    @UiThread
    public SupplyReviseSubmitActivity_ViewBinding(final SupplyReviseSubmitActivity target, View source) {
        this.target = target;
        ((CompoundButton) (payCbxZh = Utils.findRequiredView(source, R.id.pay_cbx_zh, "method 'onCheckChanged'")))
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton p0, boolean p1) {
                        // Only the boolean checked state reaches the handler, and the
                        // CompoundButton argument is dropped.
                        target.onCheckChanged(p1);
                    }
                });
        (totalSaleMoneyTv = Utils.findRequiredView(source, R.id.total_sale_money_tv, "method 'onClicked'"))
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClicked(p0);
                    }
                });
        (basketTv = Utils.findRequiredView(source, R.id.basket_tv, "method 'onClicked'"))
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClicked(p0);
                    }
                });
        (eraseBtn = Utils.findRequiredView(source, R.id.erase_btn, "method 'onClicked'"))
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClicked(p0);
                    }
                });
        (commentTv = Utils.findRequiredView(source, R.id.comment_tv, "method 'onClicked'"))
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClicked(p0);
                    }
                });
        ((TextView) (mlMoneyEt = Utils.findRequiredView(source, R.id.ml_money_et, "method 'onMlMoneyEtChanged'"))).addTextChangedListener(mlMoneyWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable p0) {
                target.onMlMoneyEtChanged(p0);
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {}

            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {}
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // A second unbind throws instead of hitting a NullPointerException on the cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        ((CompoundButton) payCbxZh).setOnCheckedChangeListener(null);
        payCbxZh = null;
        totalSaleMoneyTv.setOnClickListener(null);
        totalSaleMoneyTv = null;
        basketTv.setOnClickListener(null);
        basketTv = null;
        eraseBtn.setOnClickListener(null);
        eraseBtn = null;
        commentTv.setOnClickListener(null);
        commentTv = null;
        ((TextView) mlMoneyEt).removeTextChangedListener(mlMoneyWatcher);
        mlMoneyWatcher = null;
        mlMoneyEt = null;
    }
}
