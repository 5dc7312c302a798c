package com.albefen.lcyg.czb.sale.view;

import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;

import java.util.List;

/**
 * View called back by SaleListPresenter, SaleListPresenter2, SaleListPresenter4, SaleKdListPresenter.
 */
public interface SaleListView extends DataListener {
    void showItems(List<MultiItem> items);

    void appendRows(List<MultiItem> items, List<SaleRecord> records);

    void appendSales(List<MultiItem> items, List<SaleRecord> records);

    void setRows(List<MultiItem> items);

    void setRowsWithStats(List<MultiItem> items, List<SaleRecord> records, StockSummary summary);

    void showMoreItems(List<MultiItem> items, List<SaleRecord> saleRecords, StockSummary statistic);

    void showRefreshDone();

    void showRefreshItems(List<MultiItem> items, List<SaleRecord> saleRecords);

    void showSales(List<MultiItem> items, List<SaleRecord> records, StockSummary salesSummary);
}
