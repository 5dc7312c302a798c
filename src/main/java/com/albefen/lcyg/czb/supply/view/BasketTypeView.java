package com.albefen.lcyg.czb.supply.view;

import com.albefen.lcyg.czb.basket.bean.BasketType;
import com.albefen.lcyg.czb.core.base.DataListener;

import java.util.List;

/**
 * Callback of the supply BasketTypePresenter: the supplier's basket types with a count.
 */
public interface BasketTypeView extends DataListener {
    void showBasketTypes(List<BasketType> basketTypes);
}
