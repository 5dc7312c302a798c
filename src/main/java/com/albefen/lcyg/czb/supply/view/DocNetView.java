package com.albefen.lcyg.czb.supply.view;

import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.supply.bean.SupplyRecord;

import java.util.List;

/**
 * Callbacks of ProductSupplyListPresenter: a first page with statistics, later pages appended.
 */
public interface DocNetView extends DataListener {
    void showSzPage(List<SupplyRecord> list, StockSummary stockSummary);
    void showSzList(List<SupplyRecord> list);
}
