package com.albefen.lcyg.czb.sale.view;

import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;

/**
 * View called back by SaleDetailPresenter3, SaleKdDetailPresenter.
 */
public interface DocDetailView extends DataListener {
    void showRecord(SaleRecord record);
}
