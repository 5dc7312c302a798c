/*
 * Wires VipSettlementActivity's views to its handlers. The pay_cbx_zh check box forwards only its
 * checked state to onCheckChanged, and the remark view forwards clicks to onClick. The three
 * amount fields forward focus changes to onFocusChanged, and ml_money_et also forwards text edits
 * to onMlMoneyEtChanged. The constructor looks up each view with Utils.findRequiredView and stores
 * it, along with the text watcher, so unbind can detach every listener set here; a second unbind
 * call throws.
 */
package com.albefen.lcyg.czb.vip.activity.opr;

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

public class VipSettlementActivity_ViewBinding implements Unbinder {
    private VipSettlementActivity target;

    /**
     * Stored as a plain View and cast back to CompoundButton in unbind to clear its checked-change
     * listener.
     */
    private View payCbxZhView;

    private View commentTvView;

    private View payMoneyEt1View;

    private View payMoneyEt2View;

    private View mlMoneyEtView;

    private TextWatcher mlMoneyEtTextWatcher;

    @UiThread
    public VipSettlementActivity_ViewBinding(final VipSettlementActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.pay_cbx_zh, "method 'onCheckChanged'");
        payCbxZhView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the new checked state is passed on; the button itself is dropped.
                target.onCheckChanged(isChecked);
            }
        });
        view = Utils.findRequiredView(source, R.id.comment_tv, "method 'onClick'");
        commentTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Both pay amount fields and ml_money_et pass their own view to the same focus handler
        // along with the focus flag.
        view = Utils.findRequiredView(source, R.id.pay_money_et1, "method 'onFocusChanged'");
        payMoneyEt1View = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onFocusChanged(v, hasFocus);
            }
        });
        view = Utils.findRequiredView(source, R.id.pay_money_et2, "method 'onFocusChanged'");
        payMoneyEt2View = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onFocusChanged(v, hasFocus);
            }
        });
        // ml_money_et carries two listeners, so its error description names both bound methods.
        view = Utils.findRequiredView(source, R.id.ml_money_et, "method 'onFocusChanged' and method 'onMlMoneyEtChanged'");
        mlMoneyEtView = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onFocusChanged(v, hasFocus);
            }
        });
        // Only afterTextChanged forwards, so onMlMoneyEtChanged sees the text after each change.
        mlMoneyEtTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                target.onMlMoneyEtChanged(editable);
            }
        };
        ((TextView) view).addTextChangedListener(mlMoneyEtTextWatcher);
    }

    @Override
    @CallSuper
    public void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // target is nulled before the listeners are detached; a repeat call has already thrown
        // above.
        target = null;

        ((CompoundButton) payCbxZhView).setOnCheckedChangeListener(null);
        payCbxZhView = null;
        commentTvView.setOnClickListener(null);
        commentTvView = null;
        payMoneyEt1View.setOnFocusChangeListener(null);
        payMoneyEt1View = null;
        payMoneyEt2View.setOnFocusChangeListener(null);
        payMoneyEt2View = null;
        // ml_money_et needs both its focus listener and its text watcher removed.
        mlMoneyEtView.setOnFocusChangeListener(null);
        ((TextView) mlMoneyEtView).removeTextChangedListener(mlMoneyEtTextWatcher);
        mlMoneyEtTextWatcher = null;
        mlMoneyEtView = null;
    }
}
