// Replacement for the unserved library XPopup 2.x (com.lxj.xpopup), written from this app's callers.
package com.lxj.xpopup.animator;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;

/** Slides the target in from below its resting place. */
public class TranslateAnimator extends PopupAnimator {
    private float start;

    public TranslateAnimator(View target, int animationDuration, PopupAnimation popupAnimation) {
        super(target, animationDuration, popupAnimation);
    }

    @Override
    public void initAnimator() {
        start = targetView.getTranslationY();
        targetView.setTranslationY(start + targetView.getResources().getDisplayMetrics().heightPixels);
    }

    @Override
    public void animateShow() {
        targetView.post(() -> targetView.animate().translationY(start).setDuration(animationDuration).start());
    }

    @Override
    public void animateDismiss() {
        targetView.animate().translationY(start + Math.max(targetView.getMeasuredHeight(), 1))
                .setDuration(animationDuration).withEndAction(() -> targetView.setTranslationY(start)).start();
    }
}
