/*
 * Binds the numeric keyboard logic to views found under a given root view: it stores the
 * application context, looks up the keyboard container, keyboard view and optional hide button by
 * id, shows that button only when hideEnabled is set, and loads the number keyboard layout. A
 * click on the hide button is skipped when ClickThrottle.isFastClick() returns true; otherwise it
 * hides the panel and then calls the cancel listener.
 */
package com.albefen.lcyg.czb.core.utils;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.view.View;
import android.widget.TextView;

import com.albefen.lcyg.fbj.R;

public class ViewKeyboardHelper extends KeyboardHelper {
    private final View rootView;

    public ViewKeyboardHelper(Context context, View rootView, boolean hideEnabled) {
        this.hideEnabled = hideEnabled;
        this.context = context.getApplicationContext();
        this.rootView = rootView;

        keyboardLayout = rootView.findViewById(R.id.keyboard_layout);
        TextView hideButton = rootView.findViewById(R.id.keyboard_hide_btn);
        keyboardView = rootView.findViewById(R.id.keyboard_view);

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

        keyboard = new Keyboard(this.context, R.xml.keyboard_number);
    }
}
