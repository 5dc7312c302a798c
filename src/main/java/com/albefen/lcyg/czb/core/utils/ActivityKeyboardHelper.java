/*
 * Binds the shared numeric keyboard logic to views looked up by id in an Activity's layout: the
 * keyboard container, the keyboard view and an optional hide button, which is shown only when
 * hideEnabled is set. A click on the hide button is skipped when ClickThrottle.isFastClick()
 * returns true; otherwise it hides the panel and then calls the cancel listener.
 */
package com.albefen.lcyg.czb.core.utils;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.view.View;
import android.widget.TextView;

import com.albefen.lcyg.fbj.R;

public class ActivityKeyboardHelper extends KeyboardHelper {

    private final Activity activity;

    public ActivityKeyboardHelper(Activity activity, boolean hideEnabled) {
        this.hideEnabled = hideEnabled;
        this.activity = activity;
        this.context = activity.getApplicationContext();
        keyboardLayout = activity.findViewById(R.id.keyboard_layout);
        TextView hideButton = activity.findViewById(R.id.keyboard_hide_btn);
        keyboardView = activity.findViewById(R.id.keyboard_view);
        if (hideButton != null) {
            hideButton.setVisibility(hideEnabled ? View.VISIBLE : View.GONE);
            hideButton.setOnClickListener(v -> {
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                hidePanel();
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
            });
        }
        // Created here so showPanel finds a keyboard ready; showPanel only builds one itself when
        // this field is null.
        keyboard = new Keyboard(this.context, R.xml.keyboard_number);
    }
}
