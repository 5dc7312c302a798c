/*
 * Attaches a debounced click listener on share_btn to VipAllDzActivity.onViewClicked, adding to
 * the bindings of the base class; unbind detaches it and then clears the base bindings.
 */
package com.albefen.lcyg.czb.vip.activity.other;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.czb.core.base.SimpleListDataActivity_ViewBinding;
import com.albefen.lcyg.fbj.R;

public class VipAllDzActivity_ViewBinding extends SimpleListDataActivity_ViewBinding {
    /**
     * Kept only so that a second unbind can be detected.
     */
    private VipAllDzActivity target13;

    private View shareView;

    @UiThread
    public VipAllDzActivity_ViewBinding(final VipAllDzActivity target, View source) {
        super(target, source);
        target13 = target;

        View view =  Utils.findRequiredView(source, R.id.share_btn, "method 'onViewClicked'");
        shareView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Unbinding twice throws; the share listener is removed before the base bindings are
        // cleared.
        if (target13 == null) throw new IllegalStateException("Bindings already cleared.");
        target13 = null;

        shareView.setOnClickListener(null);
        shareView = null;
        super.unbind();
    }
}
