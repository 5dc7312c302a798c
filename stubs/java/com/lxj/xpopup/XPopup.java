// Replacement for the unserved library XPopup 2.x (com.lxj.xpopup), written from this app's callers.
package com.lxj.xpopup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.view.View;
import android.widget.ImageView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnImageViewerLongPressListener;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupCallback;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.util.List;

public class XPopup {
    /** Where the finger last long-pressed; attach popups at a point prefer it. */
    public static PointF longClickPoint;
    private static int primaryColor = Color.parseColor("#121212");
    private static int animationDuration = 300;

    public static void setPrimaryColor(int color) {
        primaryColor = color;
    }

    public static int getPrimaryColor() {
        return primaryColor;
    }

    public static int getAnimationDuration() {
        return animationDuration;
    }

    /** Collects options, then hands them to the popup made by one of the as... methods. */
    public static class Builder {
        private final PopupInfo popupInfo = new PopupInfo();
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder atView(View view) { popupInfo.atView = view; return this; }
        public Builder popupAnimation(PopupAnimation animation) { popupInfo.popupAnimation = animation; return this; }
        public Builder hasShadowBg(boolean b) { popupInfo.hasShadowBg = b; return this; }
        public Builder autoFocusEditText(boolean b) { popupInfo.autoFocusEditText = b; return this; }
        public Builder autoOpenSoftInput(boolean b) { popupInfo.autoOpenSoftInput = b; return this; }
        public Builder enableDrag(boolean b) { popupInfo.enableDrag = b; return this; }
        public Builder isCenterHorizontal(boolean b) { popupInfo.isCenterHorizontal = b; return this; }
        public Builder isDestroyOnDismiss(boolean b) { popupInfo.isDestroyOnDismiss = b; return this; }
        public Builder isViewMode(boolean b) { popupInfo.isViewMode = b; return this; }
        public Builder moveUpToKeyboard(boolean b) { popupInfo.isMoveUpToKeyboard = b; return this; }
        public Builder offsetX(int x) { popupInfo.offsetX = x; return this; }
        public Builder offsetY(int y) { popupInfo.offsetY = y; return this; }
        public Builder setPopupCallback(XPopupCallback callback) { popupInfo.xPopupCallback = callback; return this; }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = popupInfo;
            return popupView;
        }

        public ConfirmPopupView asConfirm(CharSequence title, CharSequence content,
                                          OnConfirmListener confirmListener, OnCancelListener cancelListener) {
            ConfirmPopupView popupView = new ConfirmPopupView(context);
            popupView.setTitleContent(title, content);
            popupView.setListener(confirmListener, cancelListener);
            popupView.popupInfo = popupInfo;
            return popupView;
        }

        /** Full-screen pager over urls starting at currentPosition; placeholder, save-button and infinite options are not drawn. */
        public ImageViewerPopupView asImageViewer(ImageView srcView, int currentPosition, List<Object> urls,
                                                  boolean isInfinite, boolean isShowPlaceHolder, int placeholderColor,
                                                  int placeholderStroke, int placeholderRadius, boolean isShowSaveBtn,
                                                  int bgColor, OnSrcViewUpdateListener srcViewUpdateListener,
                                                  XPopupImageLoader imageLoader,
                                                  OnImageViewerLongPressListener longPressListener) {
            // srcView is not passed on, so the viewer opens without the grow-from-thumbnail
            // transition that XPopup draws from it.
            ImageViewerPopupView popupView = new ImageViewerPopupView(context, currentPosition, urls, bgColor,
                    imageLoader, srcViewUpdateListener, longPressListener);
            popupView.popupInfo = popupInfo;
            return popupView;
        }
    }
}
