/*
 * Callback for sale records of one product. It takes a first page with a StockSummary, appended
 * later pages, and a list delivered with its summary in one call.
 */
package com.albefen.lcyg.czb.sale.view;

import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;

import java.util.List;

/**
 * View called back by ProductSalesPresenter.
 */
public interface SaleProductDocView extends DataListener {
    void showSalesPage(List<MultiItem> extra, List<SaleRecord> data, StockSummary info);

    void appendSales(List<MultiItem> extra, List<SaleRecord> data);

    void onSalesLoaded(List<SaleRecord> sales, StockSummary summary);
}
