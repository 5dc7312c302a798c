/*
 * Reports a click as too fast when it follows the last accepted click within 500 ms, using one
 * timestamp shared by all callers.
 */
package com.albefen.lcyg.czb.core.utils;

import android.os.SystemClock;

public class ClickThrottle {

    private static long lastClickTime;


    public static boolean isFastClick() {
        long nowStamp = SystemClock.elapsedRealtime();
        long timeDuration = nowStamp - lastClickTime;
        if (0 < timeDuration && timeDuration < 500) {
            return true;
        }

        // Only accepted clicks move the timestamp, so rapid tapping never extends the window.
        lastClickTime = nowStamp;
        return false;
    }
}
