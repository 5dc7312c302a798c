/*
 * Hooks the VipSqzdSubmitActivity form to its handlers. The pay_cbx_zh checkbox passes only its
 * new state, and the comment text gets debounced clicks. The three amount fields send focus
 * changes to one onFocusChanged, which tells them apart by the view, and ml_money_et also sends
 * each finished text change to onMlMoneyEtChanged. The class implements Unbinder directly, so
 * unbind has no parent bindings to release.
 */
package com.albefen.lcyg.czb.vip.activity.other;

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

public class VipSqzdSubmitActivity_ViewBinding implements Unbinder {
    private VipSqzdSubmitActivity target;

    @UiThread
    public VipSqzdSubmitActivity_ViewBinding(VipSqzdSubmitActivity target, View source) {
        this.target = target;

        View view;
        ((CompoundButton)(view = Utils.findRequiredView(source, R.id.pay_cbx_zh, "method 'onCheckChanged'"))).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onCheckChanged(isChecked);
            }
        });
        this.payCheckBox = view;
        view = Utils.findRequiredView(source, R.id.comment_tv, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        this.commentText = view;
        view = Utils.findRequiredView(source, R.id.pay_money_et1, "method 'onFocusChanged'");
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onFocusChanged(v, hasFocus);
            }
        });
        this.payMoneyEdit1 = view;
        view = Utils.findRequiredView(source, R.id.pay_money_et2, "method 'onFocusChanged'");
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onFocusChanged(v, hasFocus);
            }
        });
        this.payMoneyEdit2 = view;
        // One view gets two listeners, which is why the description names both handler methods.
        view = Utils.findRequiredView(source, R.id.ml_money_et, "method 'onFocusChanged' and method 'onMlMoneyEtChanged'");
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onFocusChanged(v, hasFocus);
            }
        });
        // Only afterTextChanged forwards, so the handler sees the text once per change, after it
        // is applied. The other two callbacks do nothing.
        moneyTextWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                target.onMlMoneyEtChanged(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        };
        ((TextView) view).addTextChangedListener(moneyTextWatcher);
        this.mlMoneyEdit = view;
    }

    @Override
    @CallSuper
    public void unbind() {
        // The first call clears target, so a second call throws instead of detaching the listeners
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        ((CompoundButton) payCheckBox).setOnCheckedChangeListener(null);
        payCheckBox = null;
        commentText.setOnClickListener(null);
        commentText = null;
        payMoneyEdit1.setOnFocusChangeListener(null);
        payMoneyEdit1 = null;
        payMoneyEdit2.setOnFocusChangeListener(null);
        payMoneyEdit2 = null;
        // Both listeners of this field are removed, the watcher before its field is nulled.
        mlMoneyEdit.setOnFocusChangeListener(null);
        ((TextView) mlMoneyEdit).removeTextChangedListener(moneyTextWatcher);
        moneyTextWatcher = null;
        mlMoneyEdit = null;
    }

    /**
     * Kept because removeTextChangedListener needs the same instance that was added.
     */
    private TextWatcher moneyTextWatcher;

    /**
     * Bound views are kept only so that unbind can detach their listeners.
     */
    private View payCheckBox, commentText, payMoneyEdit1, payMoneyEdit2, mlMoneyEdit;
}
