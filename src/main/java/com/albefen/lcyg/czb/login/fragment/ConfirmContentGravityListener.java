/*
 * XPopup callback that vertically centres the message text of a confirm popup once the popup is
 * created; onCreated casts to ConfirmPopupView, so it suits only confirm popups.
 */
package com.albefen.lcyg.czb.login.fragment;

import android.view.Gravity;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;

import com.lxj.xpopup.interfaces.SimpleCallback;

class ConfirmContentGravityListener extends SimpleCallback {

    final UserAgreementDialogFragment fragment;

    ConfirmContentGravityListener(UserAgreementDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCreated(BasePopupView popupView) {
        super.onCreated(popupView);
        ConfirmPopupView view = (ConfirmPopupView) popupView;
        view.getContentTextView().setGravity(Gravity.CENTER_VERTICAL);
    }
}
