package com.albefen.lcyg.czb.login.fragment;

import android.view.Gravity;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;

import popup.PopupListener;

/**
 * Vertically centres the message text of the refusal confirm popup.
 */
class ConfirmContentGravityListener extends PopupListener {

    final UserAgreementDialogFragment fragment;

    ConfirmContentGravityListener(UserAgreementDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCreate(BasePopupView popupView) {
        super.onCreate(popupView);
        // The cast assumes a ConfirmPopupView. Any other popup type throws ClassCastException.
        ConfirmPopupView view = (ConfirmPopupView) popupView;
        view.getContentTextView().setGravity(Gravity.CENTER_VERTICAL);
    }
}
