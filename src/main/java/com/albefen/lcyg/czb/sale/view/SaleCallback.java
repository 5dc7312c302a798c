package com.albefen.lcyg.czb.sale.view;

import com.albefen.lcyg.czb.core.base.DataListener;

/**
 * View called back by SaleDetailPresenter2.
 */
public interface SaleCallback extends DataListener {
}
