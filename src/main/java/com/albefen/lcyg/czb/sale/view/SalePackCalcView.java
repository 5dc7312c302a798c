/*
 * Callback for one weighed sale bill, with separate calls for its StockSummary, the loaded bill
 * and the bill once saved.
 */
package com.albefen.lcyg.czb.sale.view;

import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.sale.bean.SaleBill;

/**
 * View called back by WeighOrderPresenter2.
 */
public interface SalePackCalcView extends DataListener {
    void showSummary(StockSummary stockSummary);

    void showBill(SaleBill bill);

    void showSavedBill(SaleBill bill);
}
