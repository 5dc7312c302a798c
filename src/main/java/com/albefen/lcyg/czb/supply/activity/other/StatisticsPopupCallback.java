package com.albefen.lcyg.czb.supply.activity.other;

import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.albefen.lcyg.fbj.R;

/**
 * Turns the arrow of the bill's money total down while its statistics popup is open and back up when
 * it closes.
 */
public class StatisticsPopupCallback extends SimpleCallback {
    private final SupplyProductActivity activity;

    public StatisticsPopupCallback(SupplyProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow(BasePopupView popupView) {
        ((TextView) activity.findViewById(R.id.money_tv)).setCompoundDrawablesWithIntrinsicBounds(null, null, activity.drawableBottom, null);
    }

    @Override
    public void onDismiss(BasePopupView popupView) {
        ((TextView) activity.findViewById(R.id.money_tv)).setCompoundDrawablesWithIntrinsicBounds(null, null, activity.drawableTop, null);
    }
}
