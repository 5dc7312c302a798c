package com.albefen.lcyg.czb.sale.view;

import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;

/**
 * View called back by SaleKdRejectPresenter, SaleRejectPresenter3.
 */
public interface DocStateListener extends DataListener {
    void onRejected(SaleRecord saleRecord);
}
