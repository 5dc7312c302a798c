// Replacement for the unserved library cockroach (com.by.lcyg.cockroach), written from this app's callers.
package com.by.lcyg.cockroach;

/** What CrashGuard reports. */
public abstract class CrashHandler {
    /** The main loop is now guarded: later crashes on it are caught instead of killing the app. */
    protected abstract void onCrashIntercepted();

    /** A crash on the main loop was caught; the app keeps running. */
    protected abstract void onCaughtException(Throwable t);

    /** A crash inside an activity lifecycle or frame callback, after which the screen may stay blank. */
    protected abstract void onFatalException(Throwable t);

    /** A crash on any other thread (or on the main thread before it was guarded). */
    protected abstract void onUncaughtException(Thread thread, Throwable t);
}
