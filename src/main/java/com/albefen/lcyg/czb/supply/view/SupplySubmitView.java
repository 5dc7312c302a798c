package com.albefen.lcyg.czb.supply.view;

import com.albefen.lcyg.czb.basket.bean.BasketItem;
import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.supply.bean.SupplyOrder;

import java.util.List;

/**
 * Callback of SupplySavePresenter: the saved purchase document and the supplier's new balance;
 * the purchase screen also gets the stored basket items (the return screen loads none).
 */
public interface SupplySubmitView extends DataListener {
    void onSubmitSuccess(SupplyOrder supplyOrder, String accountBalance);

    default void showBasketItems(List<BasketItem> basketList, double basketTotalMoney) {
    }
}
