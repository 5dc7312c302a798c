/*
 * Attaches the detail activity's onClick to its void, print and revise buttons and detaches them
 * on unbind. Every button is looked up in the given source view and clicks go through a debouncing
 * listener.
 */
package com.albefen.lcyg.czb.basket.activity.doc;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class SupplyBasketDocNetDetailActivity_ViewBinding implements Unbinder {
    private SupplyBasketDocNetDetailActivity target;

    private View antiBtn;

    private View printBtn;

    private View reviseBtn;

    @UiThread
    public SupplyBasketDocNetDetailActivity_ViewBinding(SupplyBasketDocNetDetailActivity target, View source) {
        this.target = target;
        // findRequiredView throws when the layout lacks the id, naming the onClick method in the
        // message.
        View antiView = Utils.findRequiredView(source, R.id.anti_btn, "method 'onClick'");
        this.antiBtn = antiView;
        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // handled, so a double tap can't, for example, open two void dialogs.
        antiView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View printView = Utils.findRequiredView(source, R.id.print_btn, "method 'onClick'");
        this.printBtn = printView;
        printView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View reviseView = Utils.findRequiredView(source, R.id.revise_btn, "method 'onClick'");
        this.reviseBtn = reviseView;
        reviseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Unbinding twice throws; the first call clears the target and every listener, so the
        // views no longer refer to the activity.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        this.antiBtn.setOnClickListener(null);
        this.antiBtn = null;
        this.printBtn.setOnClickListener(null);
        this.printBtn = null;
        this.reviseBtn.setOnClickListener(null);
        this.reviseBtn = null;
    }
}
