/*
 * Callback for paged SaleRecord2 lists. The first page comes with a StockSummary, and each later
 * page adds rows and records without one.
 */
package com.albefen.lcyg.czb.sale.view;

import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.sale.bean.SaleRecord2;

import java.util.List;

/**
 * View called back by VipSzPresenter.
 */
public interface SaleDocNetView extends DataListener {
    void showSalesPage(List<MultiItem> extra, List<SaleRecord2> data, StockSummary info);

    void appendSales(List<MultiItem> extra, List<SaleRecord2> data);
}
