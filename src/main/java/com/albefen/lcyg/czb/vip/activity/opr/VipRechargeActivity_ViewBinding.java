/*
 * Wires VipRechargeActivity's views to its handler methods. The remark view forwards clicks to
 * onClick, the four pay-mode radios forward clicks to onViewClicked, and the amount field forwards
 * edits to afterTextChanged. The constructor looks up each view with Utils.findRequiredView and
 * keeps the views and the text watcher in fields. unbind uses those fields to detach the listeners
 * and drop every reference, and it may run only once.
 */
package com.albefen.lcyg.czb.vip.activity.opr;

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

public class VipRechargeActivity_ViewBinding implements Unbinder {
    /**
     * Cleared first in unbind; null marks the bindings as already released.
     */
    private VipRechargeActivity target;

    private View commentTvView;

    private View radioXjView;

    private View radioWxView;

    private View radioAliView;

    private View radioUnionView;

    /**
     * Kept so that unbind can remove exactly this watcher from the amount field.
     */
    private TextWatcher moneyEtTextWatcher;

    private View moneyEtView;

    @UiThread
    public VipRechargeActivity_ViewBinding(final VipRechargeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is absent from source; the description string names
        // the bound method for that error.
        view = Utils.findRequiredView(source, R.id.comment_tv, "method 'onClick'");
        commentTvView = view;
        // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, on top of
        // the NoFastClickAspect wrapping inside the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // All four radios share onViewClicked, which tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.radio_xj, "method 'onViewClicked'");
        radioXjView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.radio_wx, "method 'onViewClicked'");
        radioWxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.radio_ali, "method 'onViewClicked'");
        radioAliView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.radio_union, "method 'onViewClicked'");
        radioUnionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.money_et, "method 'afterTextChanged'");
        moneyEtView = view;
        // Only afterTextChanged is forwarded; the other two callbacks are empty.
        moneyEtTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                target.afterTextChanged(editable);
            }
        };
        ((TextView) view).addTextChangedListener(moneyEtTextWatcher);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws here instead of failing on the fields that are already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target = null;

        // Each click listener is removed before its view reference is dropped.
        commentTvView.setOnClickListener(null);
        commentTvView = null;
        radioXjView.setOnClickListener(null);
        radioXjView = null;
        radioWxView.setOnClickListener(null);
        radioWxView = null;
        radioAliView.setOnClickListener(null);
        radioAliView = null;
        radioUnionView.setOnClickListener(null);
        radioUnionView = null;
        ((TextView) moneyEtView).removeTextChangedListener(moneyEtTextWatcher);
        moneyEtTextWatcher = null;
        moneyEtView = null;
    }
}
