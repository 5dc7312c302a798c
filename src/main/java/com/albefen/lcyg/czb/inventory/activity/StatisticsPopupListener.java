package com.albefen.lcyg.czb.inventory.activity;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;

/**
 * Turns the profit line's arrow down while the statistics popup is open and back up when it
 * closes.
 */
class StatisticsPopupListener extends SimpleCallback {
    private final TenantProfitActivity activity;

    StatisticsPopupListener(TenantProfitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow(BasePopupView popupView) {
        activity.binding.profitTv.setCompoundDrawablesWithIntrinsicBounds(null, null, activity.arrowDown, null);
    }

    @Override
    public void onDismiss(BasePopupView popupView) {
        activity.binding.profitTv.setCompoundDrawablesWithIntrinsicBounds(null, null, activity.arrowUp, null);
    }
}
