/*
 * Connects the login screen's views to AdminPhoneLoginActivity. The constructor finds each
 * required view, gives five of them a DebouncingOnClickListener that calls target.onClick, and
 * adds a TextWatcher to the phone field that forwards afterTextChanged to
 * onLoginPhoneEtAfterChanged. The views and the watcher are kept in fields so unbind can detach
 * every listener and drop the references. The constructor runs on the UI thread, and unbind works
 * only once.
 */
package com.albefen.lcyg.czb.login.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class AdminPhoneLoginActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind; a null value marks the bindings as cleared.
     */
    private AdminPhoneLoginActivity target;

    private View loginBtn;

    private View clearBtn;

    private View verifyCodeBtn;

    private View modeChangeBtn;

    private View loginPhoneEt;

    private TextWatcher loginPhoneEtWatcher;

    private View tipTv;

    @UiThread
    public AdminPhoneLoginActivity_ViewBinding(AdminPhoneLoginActivity target, View source) {
        this.target = target;
        // findRequiredView throws if source lacks the id; the description string names the bound
        // method in that error.
        this.loginBtn = Utils.findRequiredView(source, R.id.login_btn, "method 'onClick'");
        // DebouncingOnClickListener ignores further clicks until its reset runs on the main
        // thread, so a double tap reaches onClick once.
        this.loginBtn.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });

        this.clearBtn = Utils.findRequiredView(source, R.id.clear_btn, "method 'onClick'");
        this.clearBtn.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });
        this.modeChangeBtn = Utils.findRequiredView(source, R.id.mode_change_btn, "method 'onClick'");
        this.modeChangeBtn.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });
        this.verifyCodeBtn = Utils.findRequiredView(source, R.id.verify_code_btn, "method 'onClick'");
        this.verifyCodeBtn.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });
        this.tipTv = Utils.findRequiredView(source, R.id.tip_tv, "method 'onClick'");
        this.tipTv.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });

        // The watcher is kept in a field so unbind can remove this exact instance.
        loginPhoneEtWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                target.onLoginPhoneEtAfterChanged(s);
            }
        };

        // The phone view is stored as a View and cast to TextView to attach the watcher.
        loginPhoneEt = Utils.findRequiredView(source, R.id.login_phone_et, "method 'onLoginPhoneEtAfterChanged'");
        ((TextView) loginPhoneEt).addTextChangedListener(loginPhoneEtWatcher);
    }

    @CallSuper
    @Override
    public void unbind() {
        // A second unbind throws, because the first one sets target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Each listener is removed before its field is nulled, so the views stop calling into the
        // activity.
        this.loginBtn.setOnClickListener(null);
        this.loginBtn = null;
        this.clearBtn.setOnClickListener(null);
        this.clearBtn = null;
        this.modeChangeBtn.setOnClickListener(null);
        this.modeChangeBtn = null;
        this.verifyCodeBtn.setOnClickListener(null);
        this.verifyCodeBtn = null;
        this.tipTv.setOnClickListener(null);
        this.tipTv = null;

        ((TextView) loginPhoneEt).removeTextChangedListener(loginPhoneEtWatcher);
        // The watcher was removed using the same instance that was added, and is only then
        // dropped.
        this.loginPhoneEtWatcher = null;
        loginPhoneEt = null;
    }
}
