/*
 * Passes a click on the toolbar's title to the callback supplied at construction. When that
 * callback is null, the click has no effect.
 */
package com.albefen.lcyg.czb.core.ui;

import android.view.View;

import callback.ClickCallback;
import com.albefen.lcyg.czb.core.aspect.NoFastClick;
import org.aspectj.lang.JoinPoint;

class TitleClickListener implements View.OnClickListener {
    final ClickCallback callback;
    final ByToolbar toolbar;

    TitleClickListener(ByToolbar byToolbar, ClickCallback mCallback) {
        toolbar = byToolbar;
        callback = mCallback;
    }

    @Override
    @NoFastClick
    public void onClick(View v) {
        if (callback != null) callback.onClick(v);
    }

    /**
     * Static entry that sends the view to onClick of the given listener, so it can be called
     * without an instance.
     */
    static final void onClick_aroundBody0(TitleClickListener listener, View view, JoinPoint joinPoint) {
        listener.onClick(view);
    }
}
