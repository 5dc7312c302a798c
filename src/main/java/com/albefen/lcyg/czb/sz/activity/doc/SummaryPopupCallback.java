package com.albefen.lcyg.czb.sz.activity.doc;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;

/**
 * Turns the total line's arrow down while the statistics popup is open and back up when it
 * closes.
 */
class SummaryPopupCallback extends SimpleCallback {
    private final SzSummaryDocNetActivity activity;

    SummaryPopupCallback(SzSummaryDocNetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow(BasePopupView popupView) {
        activity.binding.totalMoneyTv.setCompoundDrawablesWithIntrinsicBounds(null, null, activity.downArrowDrawable, null);
    }

    @Override
    public void onDismiss(BasePopupView popupView) {
        activity.binding.totalMoneyTv.setCompoundDrawablesWithIntrinsicBounds(null, null, activity.upArrowDrawable, null);
    }
}
