/*
 * Binds the four action buttons of the sale document detail screen, each looked up by id in the
 * given root view, and routes every click through a debouncing listener to the activity's single
 * onClick handler. The constructor runs once per bound activity; unbind then detaches the
 * listeners and drops all references so the activity can be released.
 */
package com.albefen.lcyg.czb.sale.activity.doc;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class SaleDocNetDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind, which is how a second unbind call is detected.
     */
    private SaleDocNetDetailActivity target;

    private View antiBtn;
    private View reviseBtn;
    private View printBtn;
    private View shareBtn;

    @UiThread
    public SaleDocNetDetailActivity_ViewBinding(SaleDocNetDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is missing from the layout; the string names the
        // handler for that error message.
        view = Utils.findRequiredView(source, R.id.anti_btn, "method 'onClick'");
        antiBtn = view;
        // The debouncing base class drops rapid repeat taps before they reach target.onClick, so
        // the four buttons share one handler that must branch on the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.revise_btn, "method 'onClick'");
        reviseBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.print_btn, "method 'onClick'");
        printBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_btn, "method 'onClick'");
        shareBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call throws instead of silently passing, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        antiBtn.setOnClickListener(null);
        antiBtn = null;
        reviseBtn.setOnClickListener(null);
        reviseBtn = null;
        printBtn.setOnClickListener(null);
        printBtn = null;
        shareBtn.setOnClickListener(null);
        shareBtn = null;
    }
}
