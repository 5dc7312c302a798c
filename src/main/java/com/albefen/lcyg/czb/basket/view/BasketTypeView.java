package com.albefen.lcyg.czb.basket.view;

import com.albefen.lcyg.czb.basket.bean.BasketType;
import com.albefen.lcyg.czb.core.base.DataListener;

import java.util.List;

/**
 * Callback of the sale (by customer) and supply (by supplier) BasketTypePresenter: the partner's basket types with a count.
 */
public interface BasketTypeView extends DataListener {
    void showBasketTypes(List<BasketType> basketTypes);
}
