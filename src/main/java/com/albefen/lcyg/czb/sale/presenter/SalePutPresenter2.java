/*
 * Loads every held sale from the local store, newest first, and passes the list to SalePutView2.
 */
package com.albefen.lcyg.czb.sale.presenter;

import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.sale.db.SalePutDao;
import com.albefen.lcyg.czb.sale.view.SalePutView2;

/**
 * Reads every held sale from the local store, newest first.
 */
public class SalePutPresenter2 extends ViewContainer<SalePutView2> {
    public SalePutPresenter2(SalePutView2 view, BaseActivity activity) {
        super(view, activity);
    }

    /**
     * The query runs on the calling thread. The loading indicator is shown and hidden before the
     * query starts, and the view then gets the whole list in one call.
     */
    public void loadSalePuts() {
        getView().showLoading();
        getView().hideLoading();
        getView().showSalePuts(SalePutDao.getInstance().findAll());
    }
}
