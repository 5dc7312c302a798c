// Replacement for the unserved library Fragmentation (me.yokeyword), written from this app's callers.
package me.yokeyword.fragmentation.anim;

/** Animation resources for fragment enter, exit, pop-enter and pop-exit; 0 means none. */
public class FragmentAnimator {
    protected int enter, exit, popEnter, popExit;

    public FragmentAnimator() {
    }

    public FragmentAnimator(int enter, int exit, int popEnter, int popExit) {
        this.enter = enter;
        this.exit = exit;
        this.popEnter = popEnter;
        this.popExit = popExit;
    }

    public int getEnter() { return enter; }
    public int getExit() { return exit; }
    public int getPopEnter() { return popEnter; }
    public int getPopExit() { return popExit; }
}
