package com.albefen.lcyg.czb.sale.view;

import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.sale.bean.SaleDetail;

import java.util.List;

/**
 * View called back by SaleListPresenter5.
 */
public interface SaleListView2 extends DataListener {
    void onListLoaded(List<MultiItem> items, List<SaleDetail> list, StockSummary summary);

    void onProductListLoaded(List<MultiItem> items, List<SaleDetail> list);
}
