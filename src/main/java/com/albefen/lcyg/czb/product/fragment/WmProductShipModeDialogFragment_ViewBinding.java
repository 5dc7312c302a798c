/*
 * Wires five views of WmProductShipModeDialogFragment's layout so that a click on any of them
 * calls the fragment's onViewClicked with the clicked view. The constructor finds each view by id
 * in the given root and attaches a debounced listener. unbind later clears those listeners and
 * references, so the views stop calling into the fragment.
 */
package com.albefen.lcyg.czb.product.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class WmProductShipModeDialogFragment_ViewBinding implements Unbinder {

    /**
     * Set in the constructor and nulled by unbind; a null value marks the bindings as already
     * cleared.
     */
    private WmProductShipModeDialogFragment target;

    private View closeBtn;
    private View titleTv;
    private View cbx0;
    private View cbx1;
    private View cbx2;

    @UiThread
    public WmProductShipModeDialogFragment_ViewBinding(WmProductShipModeDialogFragment target, View view) {
        this.target = target;

        // findRequiredView throws if the id is absent from view; the string only names this
        // binding in that error message.
        closeBtn = Utils.findRequiredView(view, R.id.close_btn, "method 'onViewClicked'");
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled, so rapid taps reach onViewClicked once.
        closeBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        titleTv = Utils.findRequiredView(view, R.id.title_tv, "method 'onViewClicked'");
        titleTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        cbx0 = Utils.findRequiredView(view, R.id.cbx0, "method 'onViewClicked'");
        cbx0.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        cbx1 = Utils.findRequiredView(view, R.id.cbx1, "method 'onViewClicked'");
        cbx1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        cbx2 = Utils.findRequiredView(view, R.id.cbx2, "method 'onViewClicked'");
        cbx2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind fails here instead of calling setOnClickListener on views that are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        closeBtn.setOnClickListener(null);
        closeBtn = null;
        titleTv.setOnClickListener(null);
        titleTv = null;
        cbx0.setOnClickListener(null);
        cbx0 = null;
        cbx1.setOnClickListener(null);
        cbx1 = null;
        cbx2.setOnClickListener(null);
        cbx2 = null;
    }
}
