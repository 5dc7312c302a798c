/*
 * Callback that receives the report rows computed by SaleStatsPresenter as a single list.
 */
package com.albefen.lcyg.czb.sale.view;

import com.albefen.lcyg.czb.common.bean.ReportItem;
import com.albefen.lcyg.czb.core.base.DataListener;

import java.util.List;

/**
 * View called back by SaleStatsPresenter.
 */
public interface SaleOverviewView extends DataListener {
    void showItems(List<ReportItem> datas);
}
