/*
 * Callback told when a sale record is rejected, along with the account balance as a string.
 */
package com.albefen.lcyg.czb.sale.view;

import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;

/**
 * View called back by SaleRejectPresenter.
 */
public interface DocRequestView extends DataListener {
    void showSaleRejected(SaleRecord saleRecord, String accountBalance);
}
