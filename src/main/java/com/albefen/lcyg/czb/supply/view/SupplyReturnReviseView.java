package com.albefen.lcyg.czb.supply.view;

import com.albefen.lcyg.czb.core.base.StockSummary;

import app.view.ProductView;

/**
 * Product screens of purchase and return: SupplyStatisticsPresenter reports the cart's totals.
 */
public interface SupplyReturnReviseView extends ProductView {
    void showStatistics(StockSummary stockSummary);
}
