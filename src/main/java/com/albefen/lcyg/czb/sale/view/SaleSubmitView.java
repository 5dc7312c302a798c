/*
 * Callback told when a sale is submitted, with the record and the account balance as a string.
 */
package com.albefen.lcyg.czb.sale.view;

import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;

/**
 * View called back by SaleSubmitPresenter.
 */
public interface SaleSubmitView extends DataListener {
    void showSaleSubmitted(SaleRecord saleRecord, String accountBalance);
}
