/*
 * Callback that receives one loaded sale record, besides the shared DataListener calls.
 */
package com.albefen.lcyg.czb.sale.view;

import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;

/**
 * View called back by SaleDetailPresenter.
 */
public interface DetailView extends DataListener {
    void showSaleDetail(SaleRecord saleRecord);
}
