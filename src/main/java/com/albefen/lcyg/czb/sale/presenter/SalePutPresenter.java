package com.albefen.lcyg.czb.sale.presenter;

import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.sale.bean.SalePut;
import com.albefen.lcyg.czb.sale.db.SalePutDao;
import com.albefen.lcyg.czb.sale.view.SalePutView;

/**
 * Reads one held sale from the local store by its code.
 */
public class SalePutPresenter extends ViewContainer<SalePutView> {
    public SalePutPresenter(SalePutView view, BaseActivity activity) {
        super(view, activity);
    }

    /**
     * A code with no stored held sale reports the code through onLoadFailed.
     */
    public void loadSalePut(String salePutCode) {
        getView().onLoadingStart();
        SalePut salePut = SalePutDao.getInstance().findByCode(salePutCode);
        getView().onLoadFinished();
        if (salePut == null) {
            getView().onLoadFailed(salePutCode);
        } else {
            getView().bindSalePut(salePut);
        }
    }
}
