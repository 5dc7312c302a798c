package com.albefen.lcyg.czb.supply.activity.out;

import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.albefen.lcyg.fbj.R;

/**
 * Turns the arrow of the return-confirm total down while its statistics popup is open and back up
 * when it closes.
 */
public class PopupScrollListener extends SimpleCallback {
    private final SupplyReturnConfirmActivity activity;

    public PopupScrollListener(SupplyReturnConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow(BasePopupView popupView) {
        ((TextView) activity.findViewById(R.id.total_count_tv)).setCompoundDrawablesWithIntrinsicBounds(null, null, activity.arrowBottomDrawable, null);
    }

    @Override
    public void onDismiss(BasePopupView popupView) {
        ((TextView) activity.findViewById(R.id.total_count_tv)).setCompoundDrawablesWithIntrinsicBounds(null, null, activity.arrowTopDrawable, null);
    }
}
