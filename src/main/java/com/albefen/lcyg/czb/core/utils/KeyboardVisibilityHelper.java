package com.albefen.lcyg.czb.core.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * 监听软键盘的弹出和收起。
 */
public class KeyboardVisibilityHelper {

    public interface KeyboardListener {
        void onKeyboardChanged(boolean isOpen, int keyboardHeight);
    }

    /**
     * Watches the activity's content on every layout pass. The keyboard counts as open when it
     * covers more than a quarter of the screen; the listener hears only changes.
     */
    public static void registerKeyboardListener(Activity activity, KeyboardListener listener) {
        View root = activity.getWindow().getDecorView();
        boolean[] open = {false};
        root.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect visible = new Rect();
            root.getWindowVisibleDisplayFrame(visible);
            int screenHeight = root.getRootView().getHeight();
            int keyboardHeight = screenHeight - visible.bottom;
            boolean isOpen = keyboardHeight > screenHeight / 4;
            if (isOpen != open[0]) {
                open[0] = isOpen;
                listener.onKeyboardChanged(isOpen, keyboardHeight);
            }
        });
    }

    public static void observe(Activity activity, KeyboardListener listener) { registerKeyboardListener(activity, listener); }

    public static void register(Activity activity, KeyboardListener listener) { registerKeyboardListener(activity, listener); }
}
