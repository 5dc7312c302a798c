/*
 * Handles a click on the toolbar's back button. The click goes first to the optional callback.
 * Then, if finishOnClick was set when the listener was built, the toolbar's context is finished,
 * but only when that context is an Activity.
 */
package com.albefen.lcyg.czb.core.ui;

import android.app.Activity;
import android.view.View;

import callback.ClickCallback;
import com.albefen.lcyg.czb.core.aspect.NoFastClick;
import org.aspectj.lang.JoinPoint;

class BackButtonClickListener implements View.OnClickListener {
    final ClickCallback callback;
    final ByToolbar toolbar;
    /**
     * Fixed at construction. When false, the click only reaches the callback.
     */
    final boolean finishOnClick;

    BackButtonClickListener(ByToolbar byToolbar, ClickCallback mCallback, boolean toFinishActivity) {
        toolbar = byToolbar;
        callback = mCallback;
        finishOnClick = toFinishActivity;
    }

    @Override
    @NoFastClick
    public void onClick(View v) {
        if (callback != null) callback.onClick(v);
        // This runs after the callback, so the callback still sees a live Activity. A context that
        // is not an Activity is not finished.
        if (finishOnClick) {
            if (toolbar.context != null && toolbar.context instanceof Activity) {
                ((Activity) toolbar.context).finish();
            }
        }
    }

    /**
     * Static entry that sends the view to onClick of the listener passed in.
     */
    static final void onClick_aroundBody0(BackButtonClickListener listener, View view, JoinPoint joinPoint) {
        listener.onClick(view);
    }
}
