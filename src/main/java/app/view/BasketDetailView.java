/*
 * Callback contract for BasketVipStat lists: showSzPage receives the list with a StockSummary,
 * showSzList receives the list alone.
 */
package app.view;

import com.albefen.lcyg.czb.basket.bean.BasketVipStat;
import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.core.base.StockSummary;

import java.util.List;

public interface BasketDetailView extends DataListener {
    void showSzPage(List<BasketVipStat> vipStats, StockSummary statistics);
    void showSzList(List<BasketVipStat> vipStats);
}
