package com.albefen.lcyg.czb.sale.view;

import com.albefen.lcyg.czb.basket.bean.BasketType;
import com.albefen.lcyg.czb.core.base.DataListener;

import java.util.List;

/**
 * View called back by BasketTypePresenter: a customer's basket types with a count.
 */
public interface BasketTypeView extends DataListener {
    void showBasketTypes(List<BasketType> basketTypes);
}
