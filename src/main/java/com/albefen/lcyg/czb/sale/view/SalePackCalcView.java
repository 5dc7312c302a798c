package com.albefen.lcyg.czb.sale.view;

import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.sale.bean.SaleBill;
import com.albefen.lcyg.czb.core.base.StockSummary;

/**
 * View called back by WeighOrderPresenter2.
 */
public interface SalePackCalcView extends DataListener {
    void showSummary(StockSummary stockSummary);

    void showBill(SaleBill bill);

    void showRefreshDone();

    void showSavedBill(SaleBill bill);
}
