package com.albefen.lcyg.czb.sale.view;

import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;

/**
 * View called back by SaleEditPresenter.
 */
public interface SaleEditView extends DataListener {
    void onSaleSubmitted(SaleRecord saleRecord, String accountBalance);
}
