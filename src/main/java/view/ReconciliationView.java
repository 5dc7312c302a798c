/*
 * Listener that receives supply orders with a StockSummary and three receivable and receipt
 * figures as doubles, or MultiItem rows paired with their orders, with or without a summary.
 */
package view;

import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.supply.bean.SupplyOrder;

import java.util.List;

public interface ReconciliationView extends DataListener {
    void showReconciliation(List<SupplyOrder> data, StockSummary stock, double currentReceivable, double otherReceivable, double otherReceipt);

    void showItems(List<MultiItem> items, List<SupplyOrder> orders, StockSummary summary);
    void showItemList(List<MultiItem> items, List<SupplyOrder> orders);
}
