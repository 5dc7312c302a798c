/*
 * Callback that receives a sale record once its detail has loaded.
 */
package com.albefen.lcyg.czb.sale.view;

import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;

/**
 * View called back by SaleDetailPresenter2.
 */
public interface SaleCallback extends DataListener {
    void onDetailLoaded(SaleRecord sale);
}
