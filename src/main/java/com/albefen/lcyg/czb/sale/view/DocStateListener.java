package com.albefen.lcyg.czb.sale.view;

import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;

/**
 * View called back by SaleRejectPresenter3, SaleKdRejectPresenter.
 */
public interface DocStateListener extends DataListener {
    void onRejected(SaleRecord saleRecord);

    void showRefreshDone();
}
