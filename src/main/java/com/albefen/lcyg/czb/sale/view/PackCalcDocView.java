/*
 * Callback for a paged list of sale bills. It takes a first page with a StockSummary, further
 * pages that are appended, a plain list of items, and notice that one bill was deleted.
 */
package com.albefen.lcyg.czb.sale.view;

import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.sale.bean.SaleBill;

import java.util.List;

/**
 * View called back by WeighOrderPresenter.
 */
public interface PackCalcDocView extends DataListener {
    void showItems(List<MultiItem> items);

    void appendSales(List<MultiItem> extra, List<SaleBill> data);

    void showSalesPage(List<MultiItem> extra, List<SaleBill> data, StockSummary info);

    void onOrderDeleted(SaleBill item);
}
