package com.albefen.lcyg.czb.supplier.activity.other;

import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.albefen.lcyg.fbj.R;

/**
 * Turns the arrow of the statement's money total down while its statistics popup is open and back
 * up when it closes.
 */
public class SupplierCkzdStatisticsListener extends SimpleCallback {
    private final SupplierCkzdActivity activity;

    public SupplierCkzdStatisticsListener(SupplierCkzdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow(BasePopupView popupView) {
        ((TextView) activity.findViewById(R.id.total_money_tv)).setCompoundDrawablesWithIntrinsicBounds(null, null, activity.arrowDownDrawable, null);
    }

    @Override
    public void onDismiss(BasePopupView popupView) {
        ((TextView) activity.findViewById(R.id.total_money_tv)).setCompoundDrawablesWithIntrinsicBounds(null, null, activity.arrowUpDrawable, null);
    }
}
