/*
 * Receives supply orders as MultiItem rows beside their SupplyOrder list: with a StockSummary
 * through showSalesPage, without one through appendSales, or rows alone through showItems.
 */
package app.view;

import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.supply.bean.SupplyOrder;

import java.util.List;

public interface SupplyListView extends DataListener {
    void showSalesPage(List<MultiItem> items, List<SupplyOrder> supplyOrderList, StockSummary statistics);
    void appendSales(List<MultiItem> items, List<SupplyOrder> supplyOrderList);
    void showItems(List<MultiItem> items);
}
