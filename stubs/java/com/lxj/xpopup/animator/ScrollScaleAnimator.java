// Replacement for the unserved library XPopup 2.x (com.lxj.xpopup), written from this app's callers.
package com.lxj.xpopup.animator;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;

/** Unrolls the target from the edge named by the animation while fading it in. */
public class ScrollScaleAnimator extends PopupAnimator {
    public ScrollScaleAnimator(View target, int animationDuration, PopupAnimation popupAnimation) {
        super(target, animationDuration, popupAnimation);
    }

    @Override
    public void initAnimator() {
        targetView.setAlpha(0);
        targetView.setScaleY(0);
        boolean corner = popupAnimation == PopupAnimation.ScrollAlphaFromRightTop;
        if (corner) targetView.setScaleX(0);
        targetView.post(() -> {
            int w = targetView.getMeasuredWidth(), h = targetView.getMeasuredHeight();
            targetView.setPivotX(corner ? w : w / 2f);
            targetView.setPivotY(popupAnimation == PopupAnimation.ScrollAlphaFromBottom ? h : 0);
        });
    }

    @Override
    public void animateShow() {
        targetView.post(() -> targetView.animate().alpha(1).scaleX(1).scaleY(1).setDuration(animationDuration).start());
    }

    @Override
    public void animateDismiss() {
        targetView.animate().alpha(0).scaleY(0)
                .scaleX(popupAnimation == PopupAnimation.ScrollAlphaFromRightTop ? 0 : 1)
                .setDuration(animationDuration).start();
    }
}
