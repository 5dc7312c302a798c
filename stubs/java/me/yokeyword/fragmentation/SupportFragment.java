// Replacement for the unserved library Fragmentation (me.yokeyword), written from this app's callers.
package me.yokeyword.fragmentation;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

/** Fragment loaded by SupportActivity.loadRootFragment; the app adds its behaviour in subclasses. */
public class SupportFragment extends Fragment {
    private boolean supportVisible;

    /** Runs the action on the main thread after the pending messages. */
    public void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** Whether the fragment is resumed and not hidden. */
    public boolean isSupportVisible() {
        return supportVisible;
    }

    /** Called when the fragment becomes visible to the user (resumed and shown). */
    public void onSupportVisible() {
    }

    /** Called when the fragment stops being visible to the user (paused or hidden). */
    public void onSupportInvisible() {
    }

    private void dispatchSupportVisible(boolean visible) {
        if (supportVisible == visible) return;
        supportVisible = visible;
        if (visible) onSupportVisible(); else onSupportInvisible();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) dispatchSupportVisible(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchSupportVisible(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isResumed()) dispatchSupportVisible(!hidden);
    }
}
