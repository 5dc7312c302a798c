/*
 * Wires four buttons of VipSqzdActivity (select all, sort, share and submit) to one onViewClicked
 * handler with debounced clicks, on top of the parent list bindings. The handler gets the clicked
 * view and must tell the buttons apart by its id. Each view is kept in a field so that unbind can
 * clear its listener before the parent bindings are released.
 */
package com.albefen.lcyg.czb.vip.activity.other;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.czb.core.base.SimpleListDataActivity_ViewBinding;
import com.albefen.lcyg.fbj.R;

public class VipSqzdActivity_ViewBinding extends SimpleListDataActivity_ViewBinding {
    private VipSqzdActivity target;

    @UiThread
    public VipSqzdActivity_ViewBinding(VipSqzdActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // findRequiredView fails when an id is missing from the layout, so all four buttons must
        // exist.
        view = Utils.findRequiredView(source, R.id.select_all_btn, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        this.view = view;
        view = Utils.findRequiredView(source, R.id.sort_tv, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        this.sortView = view;
        view = Utils.findRequiredView(source, R.id.share_btn, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        this.shareView = view;
        view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        this.submitView = view;
    }

    @Override
    public void unbind() {
        // Clearing target first makes a repeated unbind throw instead of touching the nulled view
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view.setOnClickListener(null);
        view = null;
        sortView.setOnClickListener(null);
        sortView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        submitView.setOnClickListener(null);
        submitView = null;

        super.unbind();
    }

    /**
     * One field per bound view, and view holds the select all button.
     */
    private View view, sortView, shareView, submitView;
}
