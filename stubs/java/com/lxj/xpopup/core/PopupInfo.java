// Replacement for the unserved library XPopup 2.x (com.lxj.xpopup), written from this app's callers.
package com.lxj.xpopup.core;

import android.graphics.PointF;
import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.XPopupCallback;

/** Options a Builder hands to its popup. */
public class PopupInfo {
    public boolean isDismissOnBackPressed = true;
    public boolean isDismissOnTouchOutside = true;
    /** Popups dismiss themselves after an item is picked. */
    public boolean autoDismiss = true;
    public boolean hasShadowBg = true;
    public View atView;
    public PointF touchPoint;
    public PopupAnimation popupAnimation;
    public int maxWidth, maxHeight, popupWidth, popupHeight;
    public boolean autoOpenSoftInput = false;
    public boolean autoFocusEditText = true;
    public XPopupCallback xPopupCallback;
    public boolean isMoveUpToKeyboard = true;
    public int offsetX, offsetY;
    public boolean isCenterHorizontal = false;
    public boolean enableDrag = true;
    public boolean isViewMode = false;
    public boolean isDestroyOnDismiss = false;
}
