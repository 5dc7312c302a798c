package com.albefen.lcyg.czb.vip.activity.other;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;

/**
 * Turns the arrow of VipCkzdActivity's total down while its statistics popup is open and back up
 * when it closes.
 */
class StatisticsCallback extends SimpleCallback {
    private final VipCkzdActivity activity;

    StatisticsCallback(VipCkzdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow(BasePopupView popupView) {
        activity.binding.totalMoneyTv.setCompoundDrawablesWithIntrinsicBounds(null, null, activity.downArrow, null);
    }

    @Override
    public void onDismiss(BasePopupView popupView) {
        activity.binding.totalMoneyTv.setCompoundDrawablesWithIntrinsicBounds(null, null, activity.upArrow, null);
    }
}
