package com.albefen.lcyg.czb.supply.view;

import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.supply.bean.SupplyOrder;

/**
 * Callbacks of SupplyDetailPresenter: a loaded purchase document, or one that was voided
 * (only the detail screen voids, so the others keep the empty default).
 */
public interface SubmitView extends DataListener {
    void showSupplyDetail(SupplyOrder supplyOrder);
    default void onSupplyRejected(SupplyOrder supplyOrder, String accountBalance) {
    }
}
