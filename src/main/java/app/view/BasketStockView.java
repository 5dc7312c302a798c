/*
 * Callback contract for BasketSupplierStat lists: showSzPage takes the list with a StockSummary,
 * showSzList takes the list alone, in addition to DataListener.
 */
package app.view;

import com.albefen.lcyg.czb.basket.bean.BasketSupplierStat;
import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.core.base.StockSummary;

import java.util.List;

public interface BasketStockView extends DataListener {
    void showSzPage(List<BasketSupplierStat> supplierStats, StockSummary statistics);
    void showSzList(List<BasketSupplierStat> supplierStats);
}
