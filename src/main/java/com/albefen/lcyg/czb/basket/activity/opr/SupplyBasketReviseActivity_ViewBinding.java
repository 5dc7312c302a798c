/*
 * Connects four radio views of a SupplyBasketReviseActivity layout to its onRadioViewClicked
 * handler and disconnects them again. The constructor finds each view, keeps a reference and sets
 * a debounced listener that forwards the clicked view. unbind clears the target and every
 * listener, and may run once per instance.
 */
package com.albefen.lcyg.czb.basket.activity.opr;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

/**
 * 供应商篓子修正
 *
 * @see SupplyBasketReviseActivity
 */
public class SupplyBasketReviseActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private SupplyBasketReviseActivity target;

    /**
     * Kept so that unbind can remove the listeners; all four fields stay non-null from
     * construction until unbind.
     */
    private View radioXjView;
    private View radioWxView;
    private View radioAliView;
    private View radioUnionView;

    @UiThread
    public SupplyBasketReviseActivity_ViewBinding(SupplyBasketReviseActivity target, View source) {
        this.target = target;

        View view;
        // Throws, with the description string in its message, if the layout lacks radio_xj, so a
        // layout change fails at bind time rather than on click.
        view = Utils.findRequiredView(source, R.id.radio_xj, "method 'onRadioViewClicked'");
        radioXjView = view;
        // All four listeners forward to the same handler with the clicked view, so
        // onRadioViewClicked must tell the radios apart by that view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRadioViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.radio_wx, "method 'onRadioViewClicked'");
        radioWxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRadioViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.radio_ali, "method 'onRadioViewClicked'");
        radioAliView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRadioViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.radio_union, "method 'onRadioViewClicked'");
        radioUnionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRadioViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        radioXjView.setOnClickListener(null);
        radioXjView = null;
        radioWxView.setOnClickListener(null);
        radioWxView = null;
        radioAliView.setOnClickListener(null);
        radioAliView = null;
        radioUnionView.setOnClickListener(null);
        radioUnionView = null;
    }
}
