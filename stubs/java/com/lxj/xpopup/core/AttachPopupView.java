// Replacement for the unserved library XPopup 2.x (com.lxj.xpopup), written from this app's callers.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.animator.ScrollScaleAnimator;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.util.XPopupUtils;

/** Popup placed next to popupInfo.atView (or at popupInfo.touchPoint), above it when there is no room below. */
public class AttachPopupView extends BasePopupView {
    protected int defaultOffsetY, defaultOffsetX;
    protected FrameLayout attachPopupContainer;
    public boolean isShowUp, isShowLeft;
    private final int overflow;

    public AttachPopupView(@NonNull Context context) {
        super(context);
        overflow = XPopupUtils.dp2px(context, 10);
        attachPopupContainer = new FrameLayout(context);
        addView(attachPopupContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        addInnerContent(attachPopupContainer);
        defaultOffsetY = popupInfo.offsetY == 0 ? XPopupUtils.dp2px(getContext(), 2) : popupInfo.offsetY;
        defaultOffsetX = popupInfo.offsetX;
        applyBg();
        XPopupUtils.applyPopupSize(getPopupContentView(), getMaxWidth(), getMaxHeight(), getPopupWidth(), getPopupHeight(), null);
    }

    /** Gives the container a white rounded card unless the impl layout has its own background. */
    protected void applyBg() {
        if (implView != null && implView.getBackground() == null) {
            GradientDrawable d = new GradientDrawable();
            d.setColor(Color.WHITE);
            d.setCornerRadius(XPopupUtils.dp2px(getContext(), 10));
            attachPopupContainer.setBackground(d);
        }
        attachPopupContainer.setElevation(XPopupUtils.dp2px(getContext(), 4));
    }

    @Override
    void positionContent() {
        doAttach();
    }

    public boolean isShowUpToTarget() {
        return isShowUp;
    }

    /** Chooses the side, caps the content to the room there, translates it into place and starts the animation. */
    public void doAttach() {
        if (popupInfo == null) return;
        final View content = getPopupContentView();
        int appWidth = XPopupUtils.getAppWidth(getContext()), screenHeight = XPopupUtils.getScreenHeight(getContext());
        int maxY = XPopupUtils.getAppHeight(getContext()) - overflow - getNavBarHeight();
        final Rect rect;
        if (popupInfo.touchPoint != null) {
            if (XPopup.longClickPoint != null) popupInfo.touchPoint = XPopup.longClickPoint;
            int x = (int) popupInfo.touchPoint.x - getActivityContentLeft(), y = (int) popupInfo.touchPoint.y;
            rect = new Rect(x, y, x, y);
        } else {
            int[] loc = new int[2];
            popupInfo.atView.getLocationOnScreen(loc);
            int left = loc[0] - getActivityContentLeft();
            rect = new Rect(left, loc[1], left + popupInfo.atView.getMeasuredWidth(), loc[1] + popupInfo.atView.getMeasuredHeight());
        }
        isShowUp = rect.bottom + content.getMeasuredHeight() > maxY && rect.centerY() > screenHeight / 2;
        isShowLeft = rect.centerX() < appWidth / 2;
        ViewGroup.LayoutParams params = content.getLayoutParams();
        int maxHeight = isShowUpToTarget() ? rect.top - getStatusBarHeight() - overflow : screenHeight - rect.bottom - overflow;
        int maxWidth = (isShowLeft ? appWidth - rect.left : rect.right) - overflow;
        if (content.getMeasuredHeight() > maxHeight) params.height = maxHeight;
        if (content.getMeasuredWidth() > maxWidth) params.width = maxWidth;
        content.setLayoutParams(params);
        content.post(() -> {
            if (popupInfo == null) return;
            int w = content.getMeasuredWidth(), h = content.getMeasuredHeight();
            float tx = isShowLeft ? rect.left + defaultOffsetX : rect.right - w - defaultOffsetX;
            if (popupInfo.isCenterHorizontal) tx += (isShowLeft ? 1 : -1) * (rect.width() - w) / 2f;
            float ty = isShowUpToTarget() ? rect.top - h - defaultOffsetY : rect.bottom + defaultOffsetY;
            content.setTranslationX(tx);
            content.setTranslationY(ty);
            initAndStartAnimation();
        });
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        // Unrolls from the top or bottom edge only, unlike XPopup, which also picks the left or
        // right corner from isShowLeft.
        return new ScrollScaleAnimator(getPopupContentView(), getAnimationDuration(),
                isShowUpToTarget() ? PopupAnimation.ScrollAlphaFromBottom : PopupAnimation.ScrollAlphaFromTop);
    }
}
