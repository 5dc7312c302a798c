/*
 * Callback shared by several sale-list presenters. It takes a first page of rows and records with
 * a StockSummary, further pages that are appended without one, and a plain item list.
 */
package com.albefen.lcyg.czb.sale.view;

import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;

import java.util.List;

/**
 * View called back by SaleListPresenter, SaleListPresenter2 to 5, SaleKdListPresenter.
 */
public interface SaleListView extends DataListener {
    void showItems(List<MultiItem> items);

    void appendSales(List<MultiItem> extra, List<SaleRecord> data);

    void showSalesPage(List<MultiItem> extra, List<SaleRecord> data, StockSummary info);
}
