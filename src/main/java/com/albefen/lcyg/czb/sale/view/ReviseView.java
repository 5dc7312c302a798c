/*
 * Callback that receives the sale record once SaleSavePresenter has saved it.
 */
package com.albefen.lcyg.czb.sale.view;

import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;

/**
 * View called back by SaleSavePresenter.
 */
public interface ReviseView extends DataListener {
    void onSaleSaved(SaleRecord sale);
}
