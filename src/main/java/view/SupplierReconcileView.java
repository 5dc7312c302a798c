/*
 * Listener that receives supply orders with a StockSummary through showUnpaidOrders or
 * showOrderSummary, or MultiItem rows paired with their orders, with or without a summary.
 */
package view;

import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.supply.bean.SupplyOrder;

import java.util.List;

public interface SupplierReconcileView extends DataListener {
    void showUnpaidOrders(List<SupplyOrder> data, StockSummary summary);

    void showItemList(List<MultiItem> resList, List<SupplyOrder> orders);

    void showOrderSummary(List<SupplyOrder> orders, StockSummary summary);

    void showItems(List<MultiItem> items, List<SupplyOrder> orders, StockSummary summary);
}
