/*
 * Listener that is handed one supply order with a message, or a list of supply orders with a
 * StockSummary.
 */
package view;

import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.supply.bean.SupplyOrder;

import java.util.List;

public interface SupplierRejectView extends DataListener {
    void showReject(SupplyOrder order, String message);

    void showSupplyOrders(List<SupplyOrder> supplyOrders, StockSummary summary);
}
