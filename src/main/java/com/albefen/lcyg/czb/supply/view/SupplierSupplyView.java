package com.albefen.lcyg.czb.supply.view;

import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.supply.bean.SupplyProductSummary;

import java.util.List;

/**
 * Callbacks of SupplierSupplyListPresenter: a first page with statistics, later pages appended.
 */
public interface SupplierSupplyView extends DataListener {
    void showSzPage(List<SupplyProductSummary> list, StockSummary stockSummary);
    void showSzList(List<SupplyProductSummary> list);
}
