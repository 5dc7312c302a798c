/*
 * Connects the print button to VipShlsActivity.onViewClicked with debounced clicks, on top of the
 * parent list bindings, and detaches it in unbind.
 */
package com.albefen.lcyg.czb.vip.activity.other;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.czb.core.base.SimpleListDataActivity_ViewBinding;
import com.albefen.lcyg.fbj.R;

public class VipShlsActivity_ViewBinding extends SimpleListDataActivity_ViewBinding {
    private VipShlsActivity target;

    @UiThread
    public VipShlsActivity_ViewBinding(VipShlsActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.print_btn, "method 'onViewClicked'");
        // Kept so that unbind can remove the listener.
        this.view = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Target is cleared on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view.setOnClickListener(null);
        view = null;

        super.unbind();
    }

    private View view;
}
