package com.albefen.lcyg.czb.sale.view;

import com.albefen.lcyg.czb.core.base.DataListener;

/**
 * View called back by GdCountPresenter.
 */
public interface SaleEventView extends DataListener {
    void showGdCount(int count);
}
