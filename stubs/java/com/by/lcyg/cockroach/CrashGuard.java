// Replacement for the unserved library cockroach (com.by.lcyg.cockroach), written from this app's callers.
package com.by.lcyg.cockroach;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

/** Keeps the main loop alive through exceptions and routes every crash to a CrashHandler. */
public final class CrashGuard {
    private static boolean installed;

    private CrashGuard() {
    }

    public static synchronized void install(Context context, final CrashHandler handler) {
        if (installed) return;
        installed = true;
        Thread.setDefaultUncaughtExceptionHandler((thread, t) -> handler.onUncaughtException(thread, t));
        // Under Robolectric the main looper is the test thread, which a nested loop would block.
        if ("robolectric".equals(Build.FINGERPRINT)) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            handler.onCrashIntercepted();
            while (true) {
                try {
                    Looper.loop();
                } catch (Throwable t) {
                    if (isLifecycleCrash(t)) handler.onFatalException(t);
                    else handler.onCaughtException(t);
                }
            }
        });
    }

    private static boolean isLifecycleCrash(Throwable t) {
        for (StackTraceElement e : t.getStackTrace()) {
            String c = e.getClassName(), m = e.getMethodName();
            if (c.equals("android.view.Choreographer") && m.equals("doFrame")) return true;
            if (c.equals("android.app.ActivityThread") && m.contains("Activity")) return true;
        }
        return false;
    }
}
