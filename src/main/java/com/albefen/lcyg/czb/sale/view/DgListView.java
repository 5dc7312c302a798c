package com.albefen.lcyg.czb.sale.view;

import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.dg.bean.Dg;

import java.util.List;

/**
 * View called back by DgListPresenter: the first page with its summary, then later pages.
 */
public interface DgListView extends DataListener {
    void showPagedItems(List<Dg> list, StockSummary statistics);

    void showItems(List<Dg> list);
}
