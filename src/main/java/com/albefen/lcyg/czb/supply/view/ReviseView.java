package com.albefen.lcyg.czb.supply.view;

import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.supply.bean.SupplyOrder;

/**
 * Callback of SupplyUpdatePresenter: the revised purchase document and the supplier's new balance.
 */
public interface ReviseView extends DataListener {
    void onUpdateSuccess(SupplyOrder supplyOrder, String accountBalance);
}
