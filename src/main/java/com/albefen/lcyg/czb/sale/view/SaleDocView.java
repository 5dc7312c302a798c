package com.albefen.lcyg.czb.sale.view;

import com.albefen.lcyg.czb.core.base.DataListener;

/**
 * View called back by SaleRejectPresenter2.
 */
public interface SaleDocView extends DataListener {
}
