/*
 * Callback for the detail of one discount sale record, with its own calls to show and hide a
 * loading indicator.
 */
package com.albefen.lcyg.czb.sale.view;

import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;

/**
 * View called back by SaleDiscountDetailPresenter.
 */
public interface SaleDiscountDetailView extends DataListener {
    void showLoading();

    void showDetail(SaleRecord saleDiscount);

    void hideLoading();
}
