// Replacement for the unserved library Fragmentation (me.yokeyword), written from this app's callers.
package me.yokeyword.fragmentation.anim;

/** Fragment transactions without animation. */
public class DefaultNoAnimator extends FragmentAnimator {
}
