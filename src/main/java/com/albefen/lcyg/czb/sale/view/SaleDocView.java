/*
 * Callback that receives the sale record after SaleRejectPresenter2 rejects it.
 */
package com.albefen.lcyg.czb.sale.view;

import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;

/**
 * View called back by SaleRejectPresenter2.
 */
public interface SaleDocView extends DataListener {
    void onRejected(SaleRecord record);
}
