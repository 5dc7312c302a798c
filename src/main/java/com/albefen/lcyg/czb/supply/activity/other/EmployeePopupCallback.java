package com.albefen.lcyg.czb.supply.activity.other;

import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.albefen.lcyg.fbj.R;

/**
 * Points the employee filter's arrow down while its popup is open and back to the right when it
 * closes.
 */
public class EmployeePopupCallback extends SimpleCallback {
    private final SupplyProductActivity activity;

    public EmployeePopupCallback(SupplyProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow(BasePopupView popupView) {
        ((TextView) activity.findViewById(R.id.employee_tv)).setCompoundDrawablesWithIntrinsicBounds(null, null, activity.drawableRes, null);
    }

    @Override
    public void onDismiss(BasePopupView popupView) {
        ((TextView) activity.findViewById(R.id.employee_tv)).setCompoundDrawablesWithIntrinsicBounds(null, null, activity.drawableRight, null);
    }
}
