/*
 * Connects the prefix view of a CarNoBaseDialogFragment to its onCarNoClicked handler, and removes
 * that connection on unbind.
 */
package com.albefen.lcyg.czb.core.base;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class CarNoBaseDialogFragment_ViewBinding implements Unbinder {

    private CarNoBaseDialogFragment target;
    private View clickTargetView;

    @UiThread
    public CarNoBaseDialogFragment_ViewBinding(final CarNoBaseDialogFragment target, View source) {
        this.target = target;
        // findRequiredView throws if the layout lacks province_city_tv, so every subclass layout
        // must contain it. The debouncing listener drops rapid repeat taps.
        clickTargetView = Utils.findRequiredView(source, R.id.province_city_tv, "method 'onCarNoClicked'");
        clickTargetView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onCarNoClicked(clickedView);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // A second unbind fails instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target = null;

        clickTargetView.setOnClickListener(null);
        clickTargetView = null;
    }
}
