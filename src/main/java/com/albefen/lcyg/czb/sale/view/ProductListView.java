package com.albefen.lcyg.czb.sale.view;

import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.vip.bean.Vip;

/**
 * View called back by VipMonthPresenter.
 */
public interface ProductListView extends DataListener {
    void showVip(Vip vipMonth);
}
