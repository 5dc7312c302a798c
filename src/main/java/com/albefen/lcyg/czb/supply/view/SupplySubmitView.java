package com.albefen.lcyg.czb.supply.view;

import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.supply.bean.SupplyOrder;

/**
 * Callback of SupplySavePresenter: the saved purchase document and the supplier's new balance.
 */
public interface SupplySubmitView extends DataListener {
    void onSubmitSuccess(SupplyOrder supplyOrder, String accountBalance);
}
