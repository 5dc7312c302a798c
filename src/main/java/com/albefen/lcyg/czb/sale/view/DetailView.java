package com.albefen.lcyg.czb.sale.view;

import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;

/**
 * View called back by SaleDetailPresenter, LatestSalePresenter.
 */
public interface DetailView extends DataListener {
    void onLatestSale(SaleRecord saleItem);

    void showSaleDetail(SaleRecord saleRecord);
}
