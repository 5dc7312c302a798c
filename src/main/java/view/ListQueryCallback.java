/*
 * Listener that receives supply orders with a StockSummary and a total amount, or MultiItem rows
 * paired with their orders, with or without a summary.
 */
package view;

import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.supply.bean.SupplyOrder;

import java.util.List;

public interface ListQueryCallback extends DataListener {
    void showOrdersWithTotal(List<SupplyOrder> data, StockSummary summary, double totalAmount);

    void showItemList(List<MultiItem> resList, List<SupplyOrder> orders);

    void showItems(List<MultiItem> items, List<SupplyOrder> orders, StockSummary summary);
}
