/*
 * Callback for editing a sale. One call comes after submit with the record and balance text, and
 * the other brings the expense and basket lines with the money total of each.
 */
package com.albefen.lcyg.czb.sale.view;

import com.albefen.lcyg.czb.basket.bean.BasketItem;
import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.sale.bean.SaleSzItem;

import java.util.List;

/**
 * View called back by SaleEditPresenter.
 */
public interface SaleEditView extends DataListener {
    void onSaleSubmitted(SaleRecord saleRecord, String accountBalance);

    void onSzAndBasketLoaded(List<SaleSzItem> szItems, double szMoney, List<BasketItem> basketItems, double basketMoney);
}
