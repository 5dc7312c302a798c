package com.albefen.lcyg.czb.sale.view;

import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.sale.bean.SalePut;

/**
 * View called back by SalePutPresenter: one held sale read from the local store.
 */
public interface SalePutView extends DataListener {
    void onLoadingStart();

    void bindSalePut(SalePut salePut);

    void onLoadFailed(String salePutCode);

    void onLoadFinished();
}
