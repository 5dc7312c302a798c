/*
 * Shows one toast at a time in a custom layout, cancelling the previous toast so new messages
 * replace it instead of queueing. The public entry points post to the main looper, so they may be
 * called from any thread.
 */
package com.albefen.lcyg.czb.core.utils;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.TextView;
import android.widget.Toast;

import com.albefen.lcyg.czb.core.application.App;
import com.albefen.lcyg.fbj.R;

/**
 *
 * toast工具类
 */
public class ToastUtils {

    private static Toast toast;
    /**
     * Bound to the main looper so that toasts are built on the UI thread.
     */
    private final static Handler mainHandler = new Handler(Looper.getMainLooper());

    private static void showToast(String msg, int duration, boolean center) {
        if (toast != null) {
            toast.cancel();
        }
        toast = new Toast(App.getInstance());
        toast.setDuration(duration);
        // The root view of R.layout.toast must be a TextView, because the next line casts it.
        toast.setView(LayoutInflater.from(App.getInstance()).inflate(R.layout.toast, null));
        ((TextView) toast.getView()).setText(msg);
        if (center) {
            toast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            // Offset from the bottom by a fifth of the screen height: 2400 px gives 480 px.
            toast.setGravity(Gravity.BOTTOM, 0, DisplayUtils.getScreenHeight(App.getInstance()) / 5);
        }
        toast.show();
    }

    public static void showShort(String msg) {
        showShortMsg(msg, true);
    }

    public static void showShortMsg(String msg, boolean center) {
        mainHandler.post(() -> showToast(msg, Toast.LENGTH_SHORT, center));
    }

    /**
     * Calls showToast directly, without the handler, so it runs on the caller's thread.
     */
    private static void showLongMsg(String msg) {
        showToast(msg, Toast.LENGTH_LONG, true);
    }
}
