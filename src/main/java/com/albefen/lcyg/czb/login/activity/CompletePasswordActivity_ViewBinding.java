/*
 * Connects the submit button in the source view to the activity's onViewClicked through a
 * debouncing click listener. It keeps the button so that unbind can remove the listener. unbind
 * must run only once, because a second call finds the target already null and throws.
 */
package com.albefen.lcyg.czb.login.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class CompletePasswordActivity_ViewBinding implements Unbinder {
    private CompletePasswordActivity target;
    private View submitBtn;

    @UiThread
    public CompletePasswordActivity_ViewBinding(final CompletePasswordActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onViewClicked'");
        submitBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is cleared first, so this null check is the guard against a repeated unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        submitBtn.setOnClickListener(null);
        submitBtn = null;
    }
}
