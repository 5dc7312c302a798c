package com.albefen.lcyg.czb.supply.activity.in;

import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.albefen.lcyg.fbj.R;

/**
 * Turns the arrow of the purchase-confirm total down while its statistics popup is open and back
 * up when it closes.
 */
public class StatisticsPopupCallback extends SimpleCallback {
    private final SupplyConfirmActivity activity;

    public StatisticsPopupCallback(SupplyConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow(BasePopupView popupView) {
        ((TextView) activity.findViewById(R.id.total_count_tv)).setCompoundDrawablesWithIntrinsicBounds(null, null, activity.arrowBottomIcon, null);
    }

    @Override
    public void onDismiss(BasePopupView popupView) {
        ((TextView) activity.findViewById(R.id.total_count_tv)).setCompoundDrawablesWithIntrinsicBounds(null, null, activity.arrowTopIcon, null);
    }
}
