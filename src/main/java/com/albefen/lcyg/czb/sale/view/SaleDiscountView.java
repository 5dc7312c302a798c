/*
 * Callback for a paged discount summary. Both showData and showSummaryList carry rows, the page
 * index and a StockSummary. It also has calls to show and hide a loading view and to show a
 * message.
 */
package com.albefen.lcyg.czb.sale.view;

import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.core.base.StockSummary;

import java.util.List;

/**
 * View called back by SaleDiscountPresenter.
 */
public interface SaleDiscountView extends DataListener {
    void showData(List<MultiItem> data, int pageIndex, StockSummary summary);

    void showSummaryList(List<MultiItem> moreData, int pageIndex, StockSummary summary);

    void showLoadingView();

    void hideLoading();

    void showMessage(String message);
}
