/*
 * Listener that receives supply orders with a StockSummary, further orders without one, and orders
 * with a summary again through showOrderSummary.
 */
package view;

import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.supply.bean.SupplyOrder;

import java.util.List;

public interface ListDataView2 extends DataListener {

    void showOrders(List<SupplyOrder> data, StockSummary summary);

    void showMoreOrders(List<SupplyOrder> data);

    void showOrderSummary(List<SupplyOrder> supplyOrders, StockSummary summary);
}
