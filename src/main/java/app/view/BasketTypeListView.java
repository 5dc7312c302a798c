/*
 * Adds one callback to DataListener, which receives a list of BasketType records together with a
 * StockSummary.
 */
package app.view;

import com.albefen.lcyg.czb.basket.bean.BasketType;
import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.core.base.StockSummary;

import java.util.List;

public interface BasketTypeListView extends DataListener {
    void showSzPage(List<BasketType> basketTypes, StockSummary statistics);
}
