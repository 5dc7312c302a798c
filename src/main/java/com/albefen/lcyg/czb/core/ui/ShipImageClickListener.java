/*
 * Passes a click on the toolbar's ship image to the callback supplied at construction. When that
 * callback is null, the click has no effect.
 */
package com.albefen.lcyg.czb.core.ui;

import android.view.View;

import callback.ClickCallback;
import com.albefen.lcyg.czb.core.aspect.NoFastClick;
import org.aspectj.lang.JoinPoint;

class ShipImageClickListener implements View.OnClickListener {
    final ClickCallback callback;
    final ByToolbar toolbar;

    ShipImageClickListener(ByToolbar byToolbar, ClickCallback mCallback) {
        toolbar = byToolbar;
        callback = mCallback;
    }

    @Override
    @NoFastClick
    public void onClick(View v) {
        if (callback != null) callback.onClick(v);
    }

    /**
     * Static entry that sends the view to onClick of the listener passed in, so it can be called
     * without an instance.
     */
    static final void onClick_aroundBody0(ShipImageClickListener listener, View view, JoinPoint joinPoint) {
        listener.onClick(view);
    }
}
