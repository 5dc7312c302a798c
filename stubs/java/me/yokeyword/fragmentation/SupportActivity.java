// Replacement for the unserved library Fragmentation (me.yokeyword), written from this app's callers.
package me.yokeyword.fragmentation;

import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/** Activity that hosts SupportFragments on the support back stack. */
public class SupportActivity extends AppCompatActivity {
    /** Runs the action on the main thread after the pending messages. */
    public void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private FragmentAnimator fragmentAnimator;

    /** Animations used for fragment transactions; subclasses override to choose them. */
    public FragmentAnimator onCreateFragmentAnimator() {
        return new FragmentAnimator();
    }

    public FragmentAnimator getFragmentAnimator() {
        if (fragmentAnimator == null) fragmentAnimator = onCreateFragmentAnimator();
        return fragmentAnimator;
    }

    /** Adds the root fragment to the container and records it on the back stack. */
    public void loadRootFragment(int containerId, SupportFragment toFragment) {
        String tag = toFragment.getClass().getName();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        FragmentAnimator a = getFragmentAnimator();
        if (a != null && (a.getEnter() != 0 || a.getExit() != 0)) {
            ft.setCustomAnimations(a.getEnter(), a.getExit(), a.getPopEnter(), a.getPopExit());
        }
        ft.replace(containerId, toFragment, tag).addToBackStack(tag).commitAllowingStateLoss();
    }

    /** Pops the top fragment off the back stack. */
    public void pop() {
        FragmentManager fm = getSupportFragmentManager();
        if (!fm.isStateSaved()) fm.popBackStackImmediate(); else fm.popBackStack();
    }

    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }

    /** Back with more than one fragment pops it; otherwise the activity finishes. */
    public void onBackPressedSupport() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            pop();
        } else {
            ActivityCompat.finishAfterTransition(this);
        }
    }
}
