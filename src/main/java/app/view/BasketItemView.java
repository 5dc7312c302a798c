/*
 * Receives BasketItem lists, either alone through showSzList or together with a StockSummary
 * through showSzPage.
 */
package app.view;

import com.albefen.lcyg.czb.basket.bean.BasketItem;
import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.core.base.StockSummary;

import java.util.List;

public interface BasketItemView extends DataListener {
    void showSzList(List<BasketItem> basketItems);
    void showSzPage(List<BasketItem> basketItems, StockSummary statistics);
}
