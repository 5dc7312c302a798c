/*
 * Callback for product sale summaries: showSzPage brings a page together with its StockSummary,
 * and showSzList brings a list with no summary.
 */
package com.albefen.lcyg.czb.sale.view;

import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.sale.bean.ProductSaleSummary;

import java.util.List;

/**
 * View called back by ProductSalesPresenter2.
 */
public interface ProductSalesView extends DataListener {
    void showSzPage(List<ProductSaleSummary> list, StockSummary info);

    void showSzList(List<ProductSaleSummary> list);
}
