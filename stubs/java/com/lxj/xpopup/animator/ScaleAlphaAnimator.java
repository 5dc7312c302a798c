// Replacement for the unserved library XPopup 2.x (com.lxj.xpopup), written from this app's callers.
package com.lxj.xpopup.animator;

import android.view.View;
import android.view.animation.OvershootInterpolator;

import com.lxj.xpopup.enums.PopupAnimation;

/** Scales the target from a corner (or its centre) while fading it in. */
public class ScaleAlphaAnimator extends PopupAnimator {
    public ScaleAlphaAnimator(View target, int animationDuration, PopupAnimation popupAnimation) {
        super(target, animationDuration, popupAnimation);
    }

    @Override
    public void initAnimator() {
        targetView.setScaleX(0.5f);
        targetView.setScaleY(0.5f);
        targetView.setAlpha(0);
        targetView.post(() -> {
            int w = targetView.getMeasuredWidth(), h = targetView.getMeasuredHeight();
            switch (popupAnimation) {
                case ScaleAlphaFromLeftTop: targetView.setPivotX(0); targetView.setPivotY(0); break;
                case ScaleAlphaFromRightTop: targetView.setPivotX(w); targetView.setPivotY(0); break;
                // Bottom-corner animations pivot on the centre here, unlike XPopup, which pivots
                // them on their own corner.
                default: targetView.setPivotX(w / 2f); targetView.setPivotY(h / 2f);
            }
        });
    }

    @Override
    public void animateShow() {
        targetView.post(() -> targetView.animate().scaleX(1).scaleY(1).alpha(1).setDuration(animationDuration)
                .setInterpolator(new OvershootInterpolator(1f)).start());
    }

    @Override
    public void animateDismiss() {
        targetView.animate().scaleX(0.5f).scaleY(0.5f).alpha(0).setDuration(animationDuration).start();
    }
}
