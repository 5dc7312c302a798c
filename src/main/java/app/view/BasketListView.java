/*
 * Receives BasketTypeSummary lists, either alone through showSzList or with a StockSummary through
 * showSzPage, in addition to what DataListener declares.
 */
package app.view;

import com.albefen.lcyg.czb.basket.bean.BasketTypeSummary;
import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.core.base.StockSummary;

import java.util.List;

public interface BasketListView extends DataListener {
    void showSzList(List<BasketTypeSummary> typeSummaries);
    void showSzPage(List<BasketTypeSummary> typeSummaries, StockSummary statistics);
}
