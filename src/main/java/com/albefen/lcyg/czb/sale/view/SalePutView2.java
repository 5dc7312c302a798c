package com.albefen.lcyg.czb.sale.view;

import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.sale.bean.SalePut;

import java.util.List;

/**
 * View called back by SalePutPresenter2: every held sale in the local store.
 */
public interface SalePutView2 extends DataListener {
    void showLoading();

    void hideLoading();

    void showSalePuts(List<SalePut> list);
}
