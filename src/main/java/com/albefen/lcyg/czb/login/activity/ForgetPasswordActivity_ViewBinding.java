/*
 * Connects the verify-code and submit buttons in the source view to the activity's onClick through
 * debouncing listeners, passing on the clicked view so that onClick can branch on its id. Both
 * views are kept so that unbind can remove their listeners, and unbind throws if it is called a
 * second time.
 */
package com.albefen.lcyg.czb.login.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
    private ForgetPasswordActivity target;
    private View verifyCodeBtn;
    private View submitBtn;

    @UiThread
    public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.verify_code_btn, "method 'onClick'");
        verifyCodeBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onClick'");
        submitBtn = view;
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
        // target also marks whether the bindings are live; null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        verifyCodeBtn.setOnClickListener(null);
        verifyCodeBtn = null;
        submitBtn.setOnClickListener(null);
        submitBtn = null;
    }
}
