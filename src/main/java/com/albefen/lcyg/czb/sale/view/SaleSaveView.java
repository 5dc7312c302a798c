/*
 * Callback that receives the sale record once SaleSavePresenter2 has saved it.
 */
package com.albefen.lcyg.czb.sale.view;

import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;

/**
 * View called back by SaleSavePresenter2.
 */
public interface SaleSaveView extends DataListener {
    void onSaved(SaleRecord sale);
}
