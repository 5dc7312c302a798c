package com.albefen.lcyg.czb.sale.popup;

import android.app.Activity;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.albefen.lcyg.fbj.R;

/**
 * Turns the arrow of the screen's total_number_tv down while the statistics popup is open and
 * back up when it closes.
 */
public class StatisticsPopupCallback extends SimpleCallback {
    private final TextView totalNumberTv;

    public StatisticsPopupCallback(Activity activity) {
        this.totalNumberTv = activity.findViewById(R.id.total_number_tv);
    }

    @Override
    public void onShow(BasePopupView popupView) {
        totalNumberTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_bottom, 0);
    }

    @Override
    public void onDismiss(BasePopupView popupView) {
        totalNumberTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_top, 0);
    }
}
