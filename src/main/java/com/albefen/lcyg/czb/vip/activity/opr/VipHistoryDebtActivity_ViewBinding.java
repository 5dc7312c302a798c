/*
 * Connects the debt screen's views to its handlers: remark taps reach onClick through a debouncing
 * listener, and edits to the amount field reach afterTextChanged. Both view references and the
 * watcher are kept so unbind can detach them and release the target.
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

public class VipHistoryDebtActivity_ViewBinding implements Unbinder {
    private VipHistoryDebtActivity target;
    private View commentView;
    private TextWatcher moneyWatcher;
    private View moneyView;

    @UiThread
    public VipHistoryDebtActivity_ViewBinding(VipHistoryDebtActivity target, View source) {
        this.target = target;
        // findRequiredView throws if the layout lacks the id; the string names the method for that
        // error.
        commentView = Utils.findRequiredView(source, R.id.comment_tv, "method 'onClick'");
        commentView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        moneyView = Utils.findRequiredView(source, R.id.money_et, "method 'afterTextChanged'");
        // Only afterTextChanged is forwarded; the other two callbacks do nothing.
        moneyWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable value) {
                target.afterTextChanged(value);
            }

            @Override
            public void beforeTextChanged(CharSequence value, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence value, int start, int before, int count) {
            }
        };
        ((TextView) moneyView).addTextChangedListener(moneyWatcher);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // The watcher was kept in a field so this exact instance can be removed before the
        // references are cleared.
        commentView.setOnClickListener(null);
        commentView = null;
        ((TextView) moneyView).removeTextChangedListener(moneyWatcher);
        moneyWatcher = null;
        moneyView = null;
    }
}
