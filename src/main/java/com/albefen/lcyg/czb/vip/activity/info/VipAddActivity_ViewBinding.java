/*
 * Connects the customer-add screen's views to its handler methods. The constructor looks up the
 * save button and two text fields, attaches a debouncing click listener to the button and text
 * watchers to the name and credit-limit fields, and keeps each reference. unbind uses those
 * references to detach the listeners, and it may run only once because a second call throws after
 * the activity reference has been cleared.
 */
package com.albefen.lcyg.czb.vip.activity.info;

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

public class VipAddActivity_ViewBinding implements Unbinder {
    private VipAddActivity activity;

    private View saveButton;
    private TextWatcher nameWatcher;
    private View nameView;

    private TextWatcher creditTopWatcher;
    private View creditTopView;

    @UiThread
    public VipAddActivity_ViewBinding(VipAddActivity target, View source) {
        this.activity = target;
        this.saveButton = Utils.findRequiredView(source, R.id.save_btn, "method 'onViewClicked'");
        // The click goes straight to onViewClicked; DebouncingOnClickListener drops repeat clicks
        // that arrive before it resets.
        saveButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        this.nameView = Utils.findRequiredView(source, R.id.vip_name_et, "method 'onVipNameTextChanged'");
        this.nameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Only afterTextChanged forwards, matching the AFTER_TEXT_CHANGED callback declared on
            // the activity method; the other two callbacks do nothing.
            @Override
            public void afterTextChanged(Editable s) {
                target.onVipNameTextChanged(s);
            }
        };
        ((TextView) nameView).addTextChangedListener(nameWatcher);
        // Same pattern as the name field: the watcher is stored so that unbind can remove this
        // exact instance.
        this.creditTopView = Utils.findRequiredView(source, R.id.vip_top_et, "method 'onVipCreditTopTextChanged'");
        this.creditTopWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                target.onVipCreditTopTextChanged(s);
            }
        };
        ((TextView) creditTopView).addTextChangedListener(creditTopWatcher);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The activity field doubles as the bound flag; it is nulled first, so a repeat call fails
        // here before it reaches the cleared views.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        activity = null;

        // Listeners are detached before the references are dropped, so the views stop calling back
        // into the activity.
        saveButton.setOnClickListener(null);
        saveButton = null;

        ((TextView) nameView).removeTextChangedListener(nameWatcher);
        nameWatcher = null;
        nameView = null;

        ((TextView) creditTopView).removeTextChangedListener(creditTopWatcher);
        creditTopWatcher = null;
        creditTopView = null;
    }
}
