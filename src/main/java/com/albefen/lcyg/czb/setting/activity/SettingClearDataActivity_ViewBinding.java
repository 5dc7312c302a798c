/*
 * Wires the code and submit buttons of SettingClearDataActivity to its onViewClicked through
 * debouncing listeners and removes those links in unbind.
 */
package com.albefen.lcyg.czb.setting.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class SettingClearDataActivity_ViewBinding implements Unbinder {
    private SettingClearDataActivity activity;

    private View codeButton;
    private View submitButton;

    @UiThread
    public SettingClearDataActivity_ViewBinding(final SettingClearDataActivity activity, View source) {
        this.activity = activity;

        // findRequiredView throws with this description if source has no view with the id.
        codeButton = Utils.findRequiredView(source, R.id.code_btn, "method 'onViewClicked'");
        codeButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        submitButton = Utils.findRequiredView(source, R.id.submit_btn, "method 'onViewClicked'");
        submitButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws because the first one nulls activity. Removing the listeners
        // leaves the buttons with no reference to the activity.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");

        activity = null;

        codeButton.setOnClickListener(null);
        codeButton = null;
        submitButton.setOnClickListener(null);
        submitButton = null;
    }
}
