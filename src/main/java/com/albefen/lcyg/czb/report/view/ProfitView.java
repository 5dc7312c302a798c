package com.albefen.lcyg.czb.report.view;

import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.core.base.StockSummary;

import java.util.List;

/**
 * View of the tenant profit screen: the request's start and end, its failure, and the profit rows
 * with their totals.
 */
public interface ProfitView extends DataListener {
    void onLoadStart();

    void onRetry();

    void onLoadError(String error);

    void showToast(String msg);

    void onEvent(ApiResponse event);

    void onDataLoaded(List<MultiItem> items, StockSummary summary);
}
