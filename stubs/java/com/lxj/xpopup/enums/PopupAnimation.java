// Replacement for the unserved library XPopup 2.x (com.lxj.xpopup), written from this app's callers.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    ScaleAlphaFromCenter, ScaleAlphaFromLeftTop, ScaleAlphaFromRightTop,
    ScrollAlphaFromTop, ScrollAlphaFromRightTop, ScrollAlphaFromBottom,
    TranslateFromBottom, NoAnimation
}
