package com.albefen.lcyg.czb.sale.view;

import com.albefen.lcyg.czb.core.base.DataListener;

/**
 * View called back by its screens.
 */
public interface SaleView extends DataListener {
}
